/*
 * Lists saved files in one of two modes, PDF or offline page, picked by whether the COMING_FROM
 * argument contains "PDF". getInstance stores that argument. onCreateView sets up the RecyclerView
 * and the empty-state text, then loadDataWithViewModel observes the view model's LiveData and
 * hands each list to the adapter. Tapping a PDF opens an external viewer through a FileProvider
 * URI. Other taps go to the listener given to setOfflinePageListener and are dropped if none is
 * set.
 */
package com.ixrovel.video.downloader.download_feature.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixrovel.video.downloader.databinding.OfflinePageViewFmBinding
import com.ixrovel.video.downloader.download_feature.lists.OfflineItem
import com.ixrovel.video.downloader.download_feature.lists.OfflinePageAdapter
import java.io.File

class OfflinePageFragment : Fragment() {
	private var mIOfflineFragmentListener: IOfflineFragmentListener? = null
	private val mBinding: OfflinePageViewFmBinding by lazy {
		OfflinePageViewFmBinding.inflate(layoutInflater)
	}

	private val isPdfFile by lazy {
		// The check is a case-sensitive substring match. A missing bundle or a missing tag gives
		// false, which means offline-page mode.
		arguments?.getString(COMING_FROM)?.contains("PDF") ?: false
	}

	private val mOfflinePageAdapter: OfflinePageAdapter by lazy {
		OfflinePageAdapter(activity, isPdfFile, {
			if (isPdfFile) {
				try {
					val file = File(it.path)
					val intent = Intent(Intent.ACTION_VIEW)
					intent.flags =
						Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
					// The authority is the package name plus ".provider", so it must match a
					// FileProvider the app declares. With no activity the URI is null and the
					// intent carries no data.
					val uri: Uri? = activity?.let { it1 ->
						FileProvider.getUriForFile(
							it1,
							activity?.applicationContext?.packageName + ".provider",
							file
						)
					}
					intent.setDataAndType(uri, "application/pdf")
					// The grant lets the external viewer read the content URI without storage
					// access of its own.
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
					activity?.startActivity(intent)
				} catch (e: Throwable) {
					// Failures to open the PDF viewer are ignored
				}
			} else mIOfflineFragmentListener?.onClickOfflineItem(it)

		} ,{
			mBinding.zrpVisibility = true
		})

	}
	private val mViewModel: OfflineViewModel by lazy {
		ViewModelProvider(this)[OfflineViewModel::class.java]
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// The empty state stays hidden until the first list arrives, so its message does not show
		// before loading finishes.
		mBinding.zrpVisibility = false
		mBinding.mOfflinePageRv.run {
			layoutManager = LinearLayoutManager(context)
			adapter = mOfflinePageAdapter
		}
		if (isPdfFile) {
			mBinding.mZrpText.text = "Sorry! No PDF Files found yet!"
		} else {
			mBinding.mZrpText.text = "No offline page was found!\n" +
				"To add pages go to the browser."
		}
		loadDataWithViewModel()
		return mBinding.root
	}

	fun loadDataWithViewModel() {
		// Each call creates a fresh LiveData and observer. The observer is bound to the view
		// lifecycle, so it stops when the view is destroyed.
		if (isAdded) mViewModel.getOfflineFiles(activity, isPdfFile)
			.observe(viewLifecycleOwner, {
				// An empty list shows the empty state. A non-empty one hides it again.
				mBinding.zrpVisibility = it.isEmpty()
				mOfflinePageAdapter.submitList(it)
			})
	}

	companion object {
		const val COMING_FROM = "COMING_FROM"
		fun getInstance(tag: String): OfflinePageFragment {
			val fragment = OfflinePageFragment()
			val bundle = Bundle()
			bundle.putString(COMING_FROM, tag)
			fragment.arguments = bundle
			return fragment
		}
	}

	fun setOfflinePageListener(iOfflineFragmentListener: IOfflineFragmentListener) {
		this.mIOfflineFragmentListener = iOfflineFragmentListener
	}

	interface IOfflineFragmentListener {
		fun onClickOfflineItem(offlineItem: OfflineItem)
	}

}
