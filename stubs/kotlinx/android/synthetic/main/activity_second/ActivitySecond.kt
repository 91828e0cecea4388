// Stand-in for the views that the kotlin-android-extensions compiler plugin (no longer served in a
// working form) generated from layout activity_second: one property a view, looked up through
// SecondActivity's view cache.
package kotlinx.android.synthetic.main.activity_second

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdView
import com.ixritro.photoframe.ganeshphotoblender.R
import com.ixritro.photoframe.ganeshphotoblender.SecondActivity

/**
 * These properties are declared only on SecondActivity, whereas the kotlin-android-extensions
 * plugin declares its synthetic views for any Activity and Fragment.
 */
val SecondActivity.layoutforsaving: FrameLayout get() = findCachedView(R.id.layoutforsaving) as FrameLayout
val SecondActivity.bgframe: ImageView get() = findCachedView(R.id.bgframe) as ImageView
val SecondActivity.photo1: ImageView get() = findCachedView(R.id.photo1) as ImageView
val SecondActivity.photo1copy: ImageView get() = findCachedView(R.id.photo1copy) as ImageView
val SecondActivity.photo2: ImageView get() = findCachedView(R.id.photo2) as ImageView
val SecondActivity.overlay: ImageView get() = findCachedView(R.id.overlay) as ImageView
val SecondActivity.donebtn: ImageView get() = findCachedView(R.id.donebtn) as ImageView
val SecondActivity.bgbtn: ImageView get() = findCachedView(R.id.bgbtn) as ImageView
val SecondActivity.opacitybtn: ImageView get() = findCachedView(R.id.opacitybtn) as ImageView
val SecondActivity.bikebtn: ImageView get() = findCachedView(R.id.bikebtn) as ImageView
val SecondActivity.overlaybtn: ImageView get() = findCachedView(R.id.overlaybtn) as ImageView
val SecondActivity.layerflip: ImageView get() = findCachedView(R.id.layerflip) as ImageView
val SecondActivity.buttonslayout: LinearLayout get() = findCachedView(R.id.buttonslayout) as LinearLayout
val SecondActivity.opacitylayout: LinearLayout get() = findCachedView(R.id.opacitylayout) as LinearLayout
val SecondActivity.overlayLayout: LinearLayout get() = findCachedView(R.id.overlayLayout) as LinearLayout
val SecondActivity.radio: RadioGroup get() = findCachedView(R.id.radio) as RadioGroup
val SecondActivity.radiobike: RadioButton get() = findCachedView(R.id.radiobike) as RadioButton
val SecondActivity.opacityseekbar: SeekBar get() = findCachedView(R.id.opacityseekbar) as SeekBar
val SecondActivity.photoopacityseekbar: SeekBar get() = findCachedView(R.id.photoopacityseekbar) as SeekBar
val SecondActivity.ganeshopacityseekbar: SeekBar get() = findCachedView(R.id.ganeshopacityseekbar) as SeekBar
val SecondActivity.overlayRecyclerview: RecyclerView get() = findCachedView(R.id.overlayRecyclerview) as RecyclerView
val SecondActivity.adView: AdView get() = findCachedView(R.id.adView) as AdView
