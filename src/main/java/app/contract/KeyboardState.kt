/*
 * The two keyboard visibility states published by KeyboardVisibilityLiveData.
 */
package app.contract

enum class KeyboardState {
    OPEN, CLOSED
}
