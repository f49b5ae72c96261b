/*
 * Wraps an inflated toolbar layout in a ButtonGridBinding and turns taps into ToolbarEnum
 * callbacks. Each clickable slot stores its ToolbarEnum in its tag, and onClick forwards only
 * views whose tag is a ToolbarEnum, so a slot with a cleared tag stays silent. setThemeColor
 * stores themeColorRes, which toColorMode turns into mode 0 or 1; that mode picks the title color
 * and, when setButton1 or setButton2 get no explicit mode, the icon and text colors. Buttons read
 * the theme only when they are set, so setThemeColor should be called first.
 */
package app.church.sheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.ui.binding.ButtonGridBinding
import com.midero.goodtv.pray.model.view.ToolbarEnum
import tv.goodtv.rpg.R

class ToolbarView(ctx: Context, attrs: AttributeSet? = null) :
    FrameLayout(ctx, attrs),
    View.OnClickListener {
    companion object {
        const val DEFAULT_TYPE = 0
    }

    /**
     * Gets the enum of the tapped slot; while null, taps are ignored.
     */
    var callback: ((ToolbarEnum) -> Unit)? = null

    lateinit var binding: ButtonGridBinding

    /**
     * Null until setThemeColor gets one of its three known colors, and reset to null by any other
     * color.
     */
    var themeColorRes: Int? = null
        private set

    init {
        // Inflated without a parent, so the XML root's layout params are dropped; that is why
        // MATCH_PARENT is set on the root below.
        val view = LayoutInflater.from(context).inflate(R.layout.view_toolbar, null, false)

        // Finds a required view of the toolbar layout, failing with its resource name when absent
        fun <T : View> requireView(id: Int): T =
            view.findViewById<T>(id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        // requireView stops construction with the missing id's resource name, and the cast fails
        // if the layout root is not a RelativeLayout.
        binding = ButtonGridBinding(
            view as RelativeLayout,
            requireView<Button>(R.id.btn_question),
            requireView<Button>(R.id.btn_right_1),
            requireView<Button>(R.id.btn_right_2),
            requireView<Button>(R.id.btnShare),
            requireView<Button>(R.id.btn_testimony),
            requireView<ImageButton>(R.id.ibLeft),
            requireView<ImageButton>(R.id.ibRight1),
            requireView<ImageButton>(R.id.ibRight2),
            requireView<LinearLayout>(R.id.ll_contact),
            requireView<TextView>(R.id.tvTitle),
            requireView<View>(R.id.v_line)
        )

        val lp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        binding.root.layoutParams = lp
        addView(binding.root)

        // These slots get the listener now but have null tags until a setter fills them, so their
        // taps do nothing before that.
        binding.imageButton1.setOnClickListener(this)
        binding.imageButton2.setOnClickListener(this)
        binding.imageButton3.setOnClickListener(this)
        binding.button2.setOnClickListener(this)
        binding.button3.setOnClickListener(this)

        binding.button4.apply {
            tag = ToolbarEnum.SHARE
            // Inside apply, this is the button, so the toolbar is named explicitly; the fixed
            // SHARE tag means taps on this button always report SHARE.
            setOnClickListener(this@ToolbarView)
        }

        // Starts every slot hidden and empty, the same state the update functions leave when an
        // enum has no resource.
        binding.imageButton1.visibility = View.GONE
        binding.imageButton1.tag = null
        binding.imageButton1.setImageDrawable(null)
        binding.imageButton2.visibility = View.GONE
        binding.imageButton2.tag = null
        binding.imageButton2.setImageDrawable(null)
        binding.imageButton3.visibility = View.GONE
        binding.imageButton3.tag = null
        binding.imageButton3.setImageDrawable(null)
        binding.button2.visibility = View.GONE
        binding.button2.tag = null
        binding.button2.text = null
        binding.button3.visibility = View.GONE
        binding.button3.tag = null
        binding.button3.text = null

        binding.button4.visibility = View.GONE
    }

    /**
     * Fills slot 2 with both the image and text variants; each shows only if the enum gives it a
     * resource, and a null iColorMode falls back to the theme's mode.
     */
    fun setButton1(button1: ToolbarEnum, iColorMode: Int? = null) {
        // 位置2 image
        updateToolbarImageButton(binding.imageButton2, button1, iColorMode)
        // 位置2 text
        updateToolbarTextButton(binding.button2, button1, iColorMode)
    }

    fun setButton2(button2: ToolbarEnum, iColorMode: Int? = null) {
        // 位置3 image
        updateToolbarImageButton(binding.imageButton3, button2, iColorMode)
        // 位置3 text
        updateToolbarTextButton(binding.button3, button2, iColorMode)
    }

    fun setTitle(txt: String) {
        binding.label.text = txt
    }

    private fun setTitleColor(@ColorRes iColor: Int) {
        binding.label.setTextColor(ContextCompat.getColor(context, iColor))
    }

    /**
     * Enables or disables the image and text buttons of each slot together.
     */
    fun setButtonsEnabled(button2Enabled: Boolean, button3Enabled: Boolean) {
        binding.button2.isEnabled = button2Enabled
        binding.button3.isEnabled = button3Enabled
        binding.imageButton2.isEnabled = button2Enabled
        binding.imageButton3.isEnabled = button3Enabled
    }

    fun setThemeColor(@ColorRes iColor: Int) {
        // Example: R.color.achromatic_color_white stores the color, toColorMode gives 1, the title
        // turns black and the divider shows; primary or transparent give mode 0, a white title and
        // no divider.
        when (iColor) {
            R.color.good_tv_primary,
            R.color.transparent -> {
                themeColorRes = iColor
                binding.root.setBackgroundColor(ContextCompat.getColor(context, iColor))
                // Must follow the assignment above, since it reads themeColorRes.
                updateTitleColor()
                binding.divider.visibility = View.GONE
            }

            R.color.achromatic_color_white -> {
                themeColorRes = iColor
                binding.root.setBackgroundColor(ContextCompat.getColor(context, iColor))
                updateTitleColor()
                binding.divider.visibility = View.VISIBLE
            }

            else -> {
                // This branch leaves the title color and divider as they were.
                themeColorRes = null
                binding.root.background = null
            }
        }
    }

    private fun updateToolbarImageButton(
        view: ImageButton,
        toolbarItemType: ToolbarEnum,
        iColorMode: Int?
    ) {
        // 圖示
        val iColor = iColorMode ?: toColorMode(themeColorRes)
        val iDrawableRes = toolbarItemType.getIconDrawableRes(iColor)
        val viewVisibility = when {
            iDrawableRes != null -> {
                view.visibility = View.VISIBLE
                view.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        iDrawableRes
                    )
                )
                view.tag = toolbarItemType
                true
            }

            else -> false
        }

        // Clearing the tag as well as hiding keeps a stale enum from reaching callback.
        if (!viewVisibility) {
            view.visibility = View.GONE
            view.setImageDrawable(null)
            view.tag = null
        }
    }

    private fun updateToolbarTextButton(
        view: Button,
        toolbarItemType: ToolbarEnum,
        iColorMode: Int?
    ) {
        // 文字
        val iColor = iColorMode ?: toColorMode(themeColorRes)
        val iStringRes = toolbarItemType.getTextStringRes()

        // Visible only when both a string and a color state list exist; if only the color is
        // missing, the text and tag set above are undone below.
        val viewVisibility = when {
            iStringRes != null -> {
                view.visibility = View.VISIBLE
                view.setText(iStringRes)
                view.tag = toolbarItemType
                val iColorRes = toolbarItemType.getTextColorStateListDrawableRes(iColor)
                when {
                    iColorRes != null -> {
                        view.setTextColor(ContextCompat.getColorStateList(context, iColorRes))
                        true
                    }

                    else -> false
                }
            }

            else -> false
        }

        if (!viewVisibility) {
            view.visibility = View.GONE
            view.text = null
            view.tag = null
        }
    }

    /**
     * Returns 1 for a white theme background, otherwise 0.
     */
    fun toColorMode(@ColorRes iColor: Int?): Int {
        return when {
            iColor != R.color.transparent &&
                iColor != R.color.good_tv_primary &&
                iColor == R.color.achromatic_color_white -> 1

            else -> 0
        }
    }

    fun updateTitleColor() {
        val iColorMode = toColorMode(themeColorRes)
        setTitleColor(
            when (iColorMode) {
                0 -> R.color.achromatic_color_white
                1 -> R.color.achromatic_color_black
                else -> R.color.good_tv_primary
            }
        )
    }

    /**
     * button1 and button5 never get this class's listener, so their taps never reach callback.
     */
    fun getButtonQuestion(): Button {
        return binding.button1
    }

    fun getButtonTestimony(): Button {
        return binding.button5
    }

    /**
     * Taps on views whose tag is not a ToolbarEnum, such as hidden slots, are ignored.
     */
    override fun onClick(v: View?) {
        val tag = v?.tag
        val toolbarItemType = if (tag is ToolbarEnum) {
            tag
        } else {
            null
        }

        when (toolbarItemType) {
            null -> Unit
            else -> {
                callback?.invoke(toolbarItemType)
            }
        }
    }
}
