/*
 * Models the send-OTP button's states, each pairing a step number with a label string resource and
 * whether the button can be pressed.
 */
package com.midero.goodtv.pray.model.view

import tv.goodtv.rpg.R

//（1)未填上手機， 2）已填上手機，未點選取 3)有點選取 4)超過時間 可以重新點選取）
enum class SendOtpStepEnum(val step: Int, val stringId: Int, val isEnabled: Boolean) {
    START(1, R.string.send_otp_button_step1, false),
    PHONE_NUMBER_FILLED(2, R.string.send_otp_button_step2, true),
    OTP_SENT(3, R.string.send_otp_button_step3, false),
    RESEND_OTP(4, R.string.send_otp_button_step4, true),
}
