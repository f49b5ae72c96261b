/*
 * Shows the login card: three social-login image buttons and a label whose trailing link text is
 * clickable. Each tap becomes a Unit event on a ThirdPartyLoginViewModel scoped to the activity.
 * onCreate gets the view model first, so the listeners set in onCreateView and the observers set
 * in onViewCreated can use the lateinit field. onViewCreated then subscribes observer classes to
 * the first-login, web-service-error and link-click events, and those observers react to them.
 * resetToolbar clears the host toolbar each time the fragment resumes or is popped back to.
 */
package app.login

import android.os.Bundle
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import app.ui.base.BaseFragment
import app.ui.binding.ButtonBarBinding

import com.midero.goodtv.pray.model.view.ToolbarEnum

import tv.goodtv.rpg.R

class LoginFragment : BaseFragment(), View.OnClickListener {
    /**
     * Scoped to the activity and assigned in onCreate. onCreateView, onViewCreated and onClick all
     * run after onCreate, so they see it set.
     */
    private lateinit var loginViewModel: ThirdPartyLoginViewModel
    /**
     * Holds the inflated root and its child views. It is set in onCreateView and read by onClick
     * to match the tapped view's id.
     */
    private lateinit var binding: ButtonBarBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // inflate the layout and bind its views, failing on any missing one
        val rootView = inflater.inflate(R.layout.fragment_login, container, false)
        // Generic local helper. findViewById returns null for an absent id, and that null is
        // turned into a NullPointerException naming the resource.
        fun <T : View> findRequiredView(id: Int): T = rootView.findViewById<T>(id)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(id)
            )
        val facebookButton = findRequiredView<ImageButton>(R.id.ib_facebook)
        val googleButton = findRequiredView<ImageButton>(R.id.ib_google)
        val lineButton = findRequiredView<ImageButton>(R.id.ib_line)
        val label = findRequiredView<TextView>(R.id.tv_login_or_register)
        val sep = findRequiredView<TextView>(R.id.tv_sep)
        val left = findRequiredView<View>(R.id.v_sep_left)
        val right = findRequiredView<View>(R.id.v_sep_right)
        // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
        binding = ButtonBarBinding(rootView as LinearLayout, facebookButton, googleButton, lineButton, label, sep, left, right)

        // Prompt part: a black color span covering it from index 0 to its own length.
        val promptText = SpannableString(getString(R.string.login_card_login_text)).apply {
            setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        requireContext(), R.color.achromatic_color_black
                    )
                ),
                0,
                toString().length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        // Link part: a ClickableSpan and a blue color span, both covering all of its characters.
        val linkText = SpannableString(getString(R.string.login_card_login_link)).apply {
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val event = loginViewModel.loginLinkClicked
                    // LiveData setValue is only allowed on the main thread. From any other thread,
                    // postValue hands the Unit event to the main thread later.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        event.value = Unit
                    } else {
                        event.postValue(Unit)
                    }
                }
            }, 0, toString().length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        requireContext(), R.color.dark_sky_blue
                    )
                ),
                0,
                toString().length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        // TextUtils.concat keeps each piece's spans, so in the joined text the link covers the
        // characters after the prompt. For example, a 10-char prompt and a 4-char link give black
        // at 0..10 and the clickable blue span at 10..14. LinkMovementMethod is what delivers taps
        // to the ClickableSpan.
        binding.label.apply {
            text = TextUtils.concat(promptText, linkText)
            linksClickable = true
            movementMethod = LinkMovementMethod.getInstance()
        }

        // All three buttons share this fragment as their listener, and onClick tells them apart by
        // id.
        binding.button1.setOnClickListener(this)
        binding.button2.setOnClickListener(this)
        binding.button3.setOnClickListener(this)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These observers are tied to viewLifecycleOwner, so they are dropped when the view is
        // destroyed. They are added again on the next onViewCreated rather than piling up.
        loginViewModel.firstLogin.observe(viewLifecycleOwner, FirstLoginObserver(this))
        loginViewModel.webServiceError.observe(viewLifecycleOwner, ErrorMessageObserver(this))
        loginViewModel.loginLinkClicked.observe(viewLifecycleOwner, FragmentNavigationObserver(this))
    }

    /**
     * Each matched button fires a Unit on its own event (facebookClicked, googleClicked or
     * lineClicked). The value is set directly when isMainThread() is true and posted otherwise. A
     * null view or an unmatched id does nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            binding.button1.id -> {
                val event = loginViewModel.facebookClicked
                if (loginViewModel.isMainThread()) {
                    event.value = Unit
                } else {
                    event.postValue(Unit)
                }
            }
            binding.button2.id -> {
                val event = loginViewModel.googleClicked
                if (loginViewModel.isMainThread()) {
                    event.value = Unit
                } else {
                    event.postValue(Unit)
                }
            }
            binding.button3.id -> {
                val event = loginViewModel.lineClicked
                if (loginViewModel.isMainThread()) {
                    event.value = Unit
                } else {
                    event.postValue(Unit)
                }
            }
        }
    }

    override fun onPopBack() {
        super.onPopBack()
        // Popping back to this screen restores the same bare toolbar that onResume sets.
        resetToolbar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().apply {
            // Keyed to the activity through the AndroidViewModelFactory, so the instance outlives
            // configuration changes and is shared within that activity.
            loginViewModel = ViewModelProvider(
                this,
                ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            ).get(ThirdPartyLoginViewModel::class.java)
        }
    }

    /**
     * Puts the host toolbar in a bare state: non-light status bar, transparent background and
     * toolbar, empty title, and no buttons.
     */
    fun resetToolbar() {
        setLightStatusBar(false)
        setBackgroundColorRes(R.color.transparent)
        setToolbarThemeColor(R.color.transparent)
        setToolbarTitle("")
        sendToolbarButton(ToolbarEnum.NONE)
        setToolbarButtons(ToolbarEnum.NONE, ToolbarEnum.NONE)
    }

    override fun onResume() {
        super.onResume()
        resetToolbar()
    }
}
