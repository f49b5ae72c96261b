/*
 * Shows one home banner image. The banner item arrives as a JSON string argument and is decoded in
 * onCreate. It is then stored as the image view's tag and loaded with Picasso over a placeholder,
 * and taps on the image are forwarded to a listener set from outside.
 */
package app.ui.banner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.ui.binding.ImageBinding
import com.midero.goodtv.pray.model.view.HomeBannerItem
import com.squareup.picasso.Picasso
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import tv.goodtv.rpg.R

class BannerFragment : Fragment(), View.OnClickListener {

    private lateinit var binding: ImageBinding

    /**
     * Assigned by the owner. While it is null, taps on the banner do nothing.
     */
    var clickListener: View.OnClickListener? = null

    private var bannerItem: HomeBannerItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.getString("ARG_HOME_BANNER_ITEM_JSON_STRING")?.let { jsonString ->
            val json = Json { ignoreUnknownKeys = true }
            val result = try {
                json.decodeFromString(json.serializersModule.serializer<HomeBannerItem>(), jsonString)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            result?.let {
                bannerItem = it
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = layoutInflater.inflate(R.layout.fragment_banner, null, false)
        // The root of the fragment_banner layout must be an ImageView, or this cast throws.
        binding = ImageBinding(rootView as ImageView)
        binding.root.setOnClickListener(this)
        // The tag carries the decoded item, which may be null, so clickListener can tell from the
        // view it receives which banner was tapped.
        binding.root.tag = bannerItem

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Picasso.get().load(bannerItem?.imgUrl).placeholder(R.drawable.shp_common_photo_placeholder)
            .into(binding.root)
    }

    override fun onClick(v: View?) {
        // Only taps on the root image are forwarded, and the root view itself is passed on.
        if (v?.id == binding.root.id) {
            clickListener?.onClick(v)
        }
    }
}
