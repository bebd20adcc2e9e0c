/*
 * Shows the device's image folders as a grid of albums and lets the user refresh and sort them.
 * Once storage permission is held, a CursorLoader queries the MediaStore images table. On Android
 * 10 and later it reads every image row and groups rows by bucket in code. On older versions SQL
 * groups the rows, and each folder is then listed on disk to find a cover and a count.
 * buildAlbumList turns the cursor into Album objects and applies the saved sort; onLoadFinished
 * creates the adapter once and afterwards replaces its items only when needsReload is set. The
 * sort sheet reorders the shared albums list in place and saves the choice so later loads keep it.
 */
package com.ixrovel.photosgallery.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixrovel.themelibrary.AppThemePrefrences;
import com.ixrovel.themelibrary.BridgeBaseFragment;
import com.ixrovel.themelibrary.GridManagerSpacingItemDecoration;
import com.ixrovel.themelibrary.ThemeUtils;
import com.ixrovel.themelibrary.WrappableGridLayoutManager;
import com.ixrovel.themelibrary.ui.AppProgressDialog;
import com.elbelix.ThemeKt;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;

import album.Album;
import album.AlbumDateComparator;
import album.AlbumNameComparator;
import toast.ToastUtils;
import gallery.album.ImageExtensionFilter;
import gallery.album.MediaFiles;
import permissions.PermissionHelper;
import res.AnimIds;
import res.DimenRes;
import res.LayoutIds;
import res.MenuRes;
import res.ViewIds;

public class AlbumFragment extends BridgeBaseFragment implements PermissionHelper.PermissionCallback, LoaderManager.LoaderCallbacks<Cursor> {

	private RecyclerView recyclerView;
	/**
	 * Current album list. The sort handlers sort this list in place and hand it to the adapter
	 * again with setItems.
	 */
	private ArrayList<Album> albums;

	/**
	 * Projection for the grouped query used below Android 10. The first two columns are the ones
	 * the selection's GROUP BY 1,(2 refers to by position, and count() is an aggregate evaluated
	 * per group.
	 */
	private static final String[] albumProjectionWithCount = { MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.DATA, MediaStore.Audio.AudioColumns._ID, "count()" };

	/**
	 * Projection for the ungrouped query on Android 10 and later: one row per image, grouped later
	 * in buildAlbumList.
	 */
	private static final String[] albumProjection = { MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.DATA, MediaStore.Audio.AudioColumns._ID  };

	/**
	 * Kept in a field so dismissSortDialog can close the sheet after any sort option is tapped.
	 */
	BottomSheetDialog sortDialog;
	private AppProgressDialog progressDialog;

	public interface OnAlbumSelectedListener {
		void onAlbumSelected(Album album);
	}

	/**
	 * Span count for the grid. It is read from the column-count argument and reset to 2 or 4 on
	 * orientation changes; a value of 1 or less makes onCreateView start with a linear list.
	 */
	private int columnCount = 2;
	/**
	 * Null when the host activity does not implement OnAlbumSelectedListener, and passed to the
	 * adapter as is.
	 */
	private OnAlbumSelectedListener listener;
	private AlbumPhotosAdapter adapter;

	public AlbumFragment() {
	}
	/**
	 * Set in onActivityResult and by the refresh menu. It lets onLoadFinished replace the items of an adapter that
	 * already exists.
	 */
	private boolean needsReload = false;
	public String placeholderTitle = null;

	/**
	 * Must be set before the loader is created, because onCreateLoader and buildAlbumList both
	 * branch on it.
	 */
	private boolean useBucketGrouping = false; // Flag pengelompokan album manual (Android 10+)

	/**
	 * Same id as the one passed to initLoader, so restartLoader in the refresh action replaces
	 * that loader instead of starting a second one.
	 */
	private int loaderId = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			// getInt returns 0 when the key is absent, which onCreateView treats like 1 and builds
			// a single-column list.
			columnCount = getArguments().getInt("column-count");
		}

	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Jika Android 10 (API 29) ke atas, gunakan mode tanpa grouping SQL
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
			useBucketGrouping = true;
		}
		// CEK PERMISSION SEBELUM MENJALANKAN LOADER
		if (ThemeKt.hasStoragePermissions(getActivity())) {
			if(progressDialog != null && !progressDialog.isShowing() && getActivity() != null) progressDialog.dismiss();
			progressDialog = new AppProgressDialog(getActivity());
			progressDialog.show();
			// Loader id 0 matches loaderId. The dialog shown above is dismissed by
			// hideProgressDialog when the cursor arrives in onLoadFinished.
			getLoaderManager().initLoader(0, null, this);

			// The refresh and sort menu is only offered once permission is held.
			setHasOptionsMenu(true);
		}
		else {
			// Without permission no loader starts here. The grid stays empty until
			// onPermissionsGranted or onActivityResult starts or restarts the loader.
			ThemeKt.openAllowedPermissionScreen(getActivity());
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(LayoutIds.fragmentAlbum, container, false);
		Context context = view.getContext();
		recyclerView = (RecyclerView) view.findViewById(ViewIds.albumRecyclerView);
		// The layout manager set here is replaced with a WrappableGridLayoutManager in
		// onLoadFinished once data arrives.
		if (columnCount <= 1) {
			recyclerView.setLayoutManager(new LinearLayoutManager(context));
		}
		else {
			int spacing = getResources().getDimensionPixelSize(DimenRes.gridSpacing);
			// The spacing decoration is built for 2 spans whatever columnCount holds.
			recyclerView.addItemDecoration(new GridManagerSpacingItemDecoration(2, spacing, true));
			recyclerView.setHasFixedSize(true);
			recyclerView.setItemViewCacheSize(20);
			recyclerView.setDrawingCacheEnabled(true);
			recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
			recyclerView.setItemAnimator(new DefaultItemAnimator());
		}
		return view;
	}



	@Override
	public void onAttach(Context context) {
		super.onAttach(context); 
		ThemeUtils.setLanguage(context);
		if (context instanceof OnAlbumSelectedListener) {
			listener = (OnAlbumSelectedListener) context;
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
	}

	@Override
	public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
		// Android 10+: one row per image, newest first, so the first row seen for each bucket in
		// buildAlbumList is that bucket's newest image.
		if (useBucketGrouping) {
			// Query Android 10+ (Tanpa Grouping SQL)
			return new CursorLoader(getActivity(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, albumProjection, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
		} else {
			// Query Lama (Dengan Grouping SQL)
			String selection = "1) GROUP BY 1,(2";
			// The provider wraps the selection in parentheses, so this string yields WHERE (1)
			// GROUP BY 1,(2). That groups rows by bucket id and bucket name, and the groups are
			// ordered by their newest date taken.
			return new CursorLoader(getActivity(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, albumProjectionWithCount, selection, null, "MAX(datetaken) DESC");
		}
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		// CEK: Apakah data valid?
		hideProgressDialog();
		// A null cursor leaves the current list unchanged; the progress dialog has already been
		// hidden above.
		if(data == null) {
			return;
		}

		// Jika adapter belum ada (pertama kali load), buat baru
		if (adapter == null) {
			// First load: build the albums and attach the adapter. Later deliveries while
			// needsReload is false, such as a redelivery after a media change, change no items but
			// still run scheduleLayoutRefresh.
			albums = buildAlbumList(data);
			WrappableGridLayoutManager manager = new WrappableGridLayoutManager(getContext(), columnCount);
			recyclerView.setLayoutManager(manager);
			adapter = new AlbumPhotosAdapter(getActivity(), albums, listener);
			recyclerView.setAdapter(adapter);
		}
		// JIKA ADA RELOAD REQUEST DAN ADAPTER SUDAH ADA, UPDATE DATA SAJA
		else if (adapter != null && needsReload) {

			// Build ulang list albumnya dari data loader yang barusan keluar
			albums = buildAlbumList(data);

			// The layout manager is rebuilt so a columnCount changed since the first load takes
			// effect.
			WrappableGridLayoutManager manager = new WrappableGridLayoutManager(getContext(), columnCount);
			recyclerView.setLayoutManager(manager);
			adapter.setItems(albums);

			// Matikan flag reload
			needsReload = false;
		}
		scheduleLayoutRefresh();

	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// Albums hold copied values rather than the cursor, so nothing in the adapter refers to
		// the cursor being released.
		loader.reset();
	}

	/**
	 * Converts one cursor into the album list and sorts it. A null cursor gives an empty list. An
	 * empty cursor gives a list holding only the status album, if there is one.
	 */
	private ArrayList<Album> buildAlbumList(Cursor data) {
		ArrayList<Album> albumList = new ArrayList<>();
		// Map untuk menyimpan data grouping secara manual (untuk Android 10+)
		SparseArray<Album> manualGroupMap = new SparseArray<>();

		if (data == null) return albumList;

		// Added ahead of the folder rows but moved by sortAlbums like any other album.
		Album statusAlbum = MediaFiles.getStatusFolderInfo();
		if (statusAlbum != null) {
			albumList.add(statusAlbum);
		}

		// Pastikan kursor mulai dari posisi yang benar
		if (data.moveToFirst()) {
			do {
				if (useBucketGrouping) {
					// LOGIC MANUAL GROUPING (Untuk Android 10+)
					// Karena kita baca semua data satu per satu
					int bucketId = data.getInt(data.getColumnIndex(MediaStore.Images.Media.BUCKET_ID));

					// Example: rows for buckets 7, 7, 3 give album 7 with count 2 and album 3 with
					// count 1. Each album keeps the cover path and date of its first, newest row.
					Album album = manualGroupMap.get(bucketId);
					if (album == null) {
						// Folder belum ada di map, buat baru
						String path = data.getString(data.getColumnIndex(MediaStore.Images.Media.DATA));
						album = new Album();
						album.setBucketId("" + bucketId);
						album.setBucketName(data.getString(data.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)));
						album.setCoverPath(path);
						album.setDateTaken(data.getLong(data.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN)));
						album.count = 1; // Mulai hitung

						// append keeps keys in ascending order, so valueAt below walks the albums
						// by bucket id, not by first appearance; sortAlbums reorders them
						// afterwards.
						manualGroupMap.append(bucketId, album);
					} else {
						// Folder sudah ada, tambah hitunganya saja (+1)
						album.count++;
					}
				}
				else { 
					// LOGIC LAMA (Untuk Android < 10)
					// Data sudah digroup oleh SQL, kita tinggal baca langsung
					Album album = new Album();
					// One row per bucket here. The cover and count come from the folder on disk
					// rather than from the row's own path or count column.
					album.setBucketId(data.getString(data.getColumnIndex(MediaStore.Images.Media.BUCKET_ID)));
					album.setBucketName(data.getString(data.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)));
					String coverPath = data.getString(data.getColumnIndex(MediaStore.Images.Media.DATA));
					album.setDateTaken(data.getLong(data.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN)));

					// An album is left out when its sample path is empty, when its parent cannot
					// be resolved, or when its folder lists no matching files or cannot be listed.
					if (!TextUtils.isEmpty(coverPath)) {
						File imageParentFolder = new File(coverPath).getParentFile();
						if (imageParentFolder != null) {
							File[] files = imageParentFolder.listFiles(new ImageExtensionFilter());
							if (files != null && files.length > 0) {
								album.setCoverPath(findCoverImagePath(files));
								// The item count is the number of files ImageExtensionFilter
								// accepts in that folder, stored as a string; the Android 10+ path
								// sets count instead.
								album.setItemCount("" + files.length);
								albumList.add(album);
							}
						}
					}
				}
			} while (data.moveToNext());

			// Setelah selesai baca semua data dan masuk manual grouping,
			// masukkan hasil gabungan ke list
			if (useBucketGrouping && manualGroupMap.size() > 0) {
				// Grouped albums are added only after the whole cursor has been read, because the
				// counts are final only then.
				for (int i = 0; i < manualGroupMap.size(); i++) {
					albumList.add(manualGroupMap.valueAt(i));
				}
			}
		}

		// Uses the same preference values as the sort sheet, so a saved choice survives reloads.
		sortAlbums(albumList); // Terapkan sorting user
		return albumList;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Sets the grid entry animation, rebinds all items and starts the animation. Each step checks
	 * recyclerView, and any exception, such as a failure to load the animation, is swallowed.
	 */
	private void scheduleLayoutRefresh() {
		try {
			Context context = getContext();
			LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, AnimIds.gridLayoutAnimation);
			if (recyclerView != null) {
				recyclerView.setLayoutAnimation(controller);
			}
			if (recyclerView != null && recyclerView.getAdapter() != null) {
				recyclerView.getAdapter().notifyDataSetChanged();
			}
			if (recyclerView != null) {
				recyclerView.scheduleLayoutAnimation();
			}
		} catch (Exception ignored) {}
	}



	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Portrait uses 2 columns; any other orientation uses 4.
		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			columnCount = 2;
		} else {
			columnCount = 4;
		}
		if (adapter != null) {
			// A new layout manager applies the new span count, and the adapter is set again on it.
			// Before the first load the adapter is null, so columnCount is only stored and is used
			// when onLoadFinished builds the grid.
			recyclerView.setLayoutManager(new WrappableGridLayoutManager(getActivity(), columnCount));
			recyclerView.setAdapter(adapter);
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		if(getActivity()!=null) {
			if (!getActivity().isDestroyed())
				getActivity().getMenuInflater().inflate(MenuRes.albumMenu, menu);
		}
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		if (itemId == ViewIds.actionRefresh) {
            if (ThemeUtils.getActivityIsAlive(getActivity())) {
                if (ThemeKt.hasStoragePermissions(getActivity())) {
                    if(progressDialog != null && !progressDialog.isShowing() && getActivity() != null) progressDialog.dismiss();
                    progressDialog = new AppProgressDialog(getActivity());
                    progressDialog.show();
                    // Set before restarting, so that the next onLoadFinished swaps the items of
                    // the existing adapter instead of ignoring the new cursor.
                    needsReload = true;
                    getLoaderManager().restartLoader(loaderId, null, this);
                    setHasOptionsMenu(true);
                    ToastUtils.makeText(getContext(), "Refreshed photo albums.").show();
                }
                else {
                    ThemeKt.openAllowedPermissionScreen(getActivity());
                }
            }

			return true;
		} else if (itemId == ViewIds.actionSort) {
			showSortOptions();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Opens a bottom sheet with four sort options. The stored choice pre-checks one box, and each
	 * option sorts albums in place, pushes them to the adapter, saves its value and closes the
	 * sheet. The saved values match sortAlbums: 0 for the newest container, 1 for oldest, 2 for
	 * the Az container and 3 for the Za container.
	 */
	private void showSortOptions() {
		View view = getActivity().getLayoutInflater().inflate(LayoutIds.sortBottomSheet, null);
		sortDialog = new BottomSheetDialog(getActivity());
		sortDialog.setContentView(view);
		sortDialog.show();
		sortDialog.setCanceledOnTouchOutside(true);

		CheckBox cb_newest = sortDialog.findViewById(ViewIds.sortNewestCheck);
		CheckBox cb_oldest = sortDialog.findViewById(ViewIds.sortOldestCheck);
		CheckBox cb_old_to_new = sortDialog.findViewById(ViewIds.sortAzCheck);
		CheckBox cb_a_to_z = sortDialog.findViewById(ViewIds.sortZaCheck);

		RelativeLayout newestCont = (RelativeLayout) sortDialog.findViewById(ViewIds.sortNewestContainer);
		RelativeLayout oldestCont = (RelativeLayout) sortDialog.findViewById(ViewIds.sortOldestContainer);
		RelativeLayout atoz_cont = (RelativeLayout) sortDialog.findViewById(ViewIds.sortAzContainer);
		RelativeLayout az_cont = (RelativeLayout) sortDialog.findViewById(ViewIds.sortZaContainer);

		try {
			// A value outside 0 to 3 checks no box. Any exception here, such as a missing view,
			// only leaves the boxes unchecked.
			int lastSelectedSortedOption = AppThemePrefrences.GetIntSharedPreference(getActivity().getApplicationContext(), "VIDEO_FOLDER_SORT_BY");
			switch (lastSelectedSortedOption)
			{
				case 0: cb_newest.setChecked(true); break;
				case 1: cb_oldest.setChecked(true); break;
				case 2: cb_old_to_new.setChecked(true); break;
				case 3: cb_a_to_z.setChecked(true); break;
			}
		}catch (Exception ignored){}

		newestCont.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// albums is null until the first load finishes; in that case a tap only closes the
				// sheet.
				if (albums != null) {
					Collections.sort(albums, new AlbumDateComparator());
					adapter.setItems(albums);
					ToastUtils.makeText(getContext(), "Photo albums sorted by newest.").show();
					AppThemePrefrences.SetIntSharedPreference(getContext(), "VIDEO_FOLDER_SORT_BY", 0);
				}
				dismissSortDialog();
			}
		});

		oldestCont.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (albums != null) {
					Collections.sort(albums, new AlbumDateComparator());
					// Oldest first is the date order reversed, matching value 1 in sortAlbums.
					Collections.reverse(albums);
					adapter.setItems(albums);
					AppThemePrefrences.SetIntSharedPreference(getContext(), "VIDEO_FOLDER_SORT_BY", 1);
					ToastUtils.makeText(getContext(), "Sorted by oldest").show();
				}
				dismissSortDialog();
			}
		});

		atoz_cont.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (albums != null) {
					try {
						Collections.sort(albums, new AlbumNameComparator());
						// Name order reversed is saved as value 2, the same steps sortAlbums
						// applies for 2.
						Collections.reverse(albums);
						adapter.setItems(albums);
						ToastUtils.makeText(getContext(), "Sorted by A to Z name").show();
						AppThemePrefrences.SetIntSharedPreference(getContext(), "VIDEO_FOLDER_SORT_BY", 2);
					} catch (Exception e) {}

				}
				dismissSortDialog();
			}
		});

		az_cont.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (albums != null) {
					try {
						// Plain name order, saved as value 3.
						Collections.sort(albums, new AlbumNameComparator());
						adapter.setItems(albums);
						ToastUtils.makeText(getContext(), "Sorted by Z to A name").show();
						AppThemePrefrences.SetIntSharedPreference(getContext(), "VIDEO_FOLDER_SORT_BY", 3);
					}catch (Exception ignored){}
				}
				dismissSortDialog();
			}
		});
	}

	/**
	 * Sorts in place by the stored preference: 0 or any unknown value gives date order, 1 date
	 * order reversed, 2 name order reversed and 3 name order. If anything throws, for example
	 * getActivity() returning null while detached, the list keeps its cursor order.
	 */
	private void sortAlbums(List<Album> list) {
		if (list == null) return;
		try {
			int lastSortedOption = AppThemePrefrences.GetIntSharedPreference(getActivity().getApplicationContext(), "VIDEO_FOLDER_SORT_BY");
			switch (lastSortedOption) {
				case 0:
					Collections.sort(list, new AlbumDateComparator());
					break;
				case 1:
					Collections.sort(list, new AlbumDateComparator());
					Collections.reverse(list);
					break;
				case 2:
					Collections.sort(list, new AlbumNameComparator());
					Collections.reverse(list);
					break;
				case 3:
					Collections.sort(list, new AlbumNameComparator());
					break;
				default:
					Collections.sort(list, new AlbumDateComparator());
					break;
			}
		} catch (Exception ignored) {}
	}

	// IMPLEMENT INTERFACE CALLBACKS
	@Override
	public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
		// Same start sequence as in onActivityCreated. initLoader reuses loader 0 if it already
		// exists rather than reloading it.
		if(progressDialog != null && !progressDialog.isShowing() && getActivity() != null) progressDialog.dismiss();
		progressDialog = new AppProgressDialog(getActivity());
		progressDialog.show();
		getLoaderManager().initLoader(0, null, this);
		setHasOptionsMenu(true);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Hands the result to PermissionHelper with this fragment as the callback.
		PermissionHelper.handleRequestResult(requestCode, permissions, grantResults, this);
	}

	@Override
	public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
		// Only a permanent denial opens the app settings dialog. Any other denial does nothing
		// here, leaving the grid empty.
		if (PermissionHelper.hasPermanentlyDenied(this, perms)) {
			new AppSettingsDialog.Builder(this).build()
					.show();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 3769 with RESULT_OK reloads; every result is still passed on to the
		// superclass below.
		if (requestCode == 3769) {
			if (resultCode == Activity.RESULT_OK) {
				if(progressDialog != null && !progressDialog.isShowing() && getActivity() != null) progressDialog.dismiss();
				if (ThemeUtils.getActivityIsAlive(getActivity())) {
					progressDialog = new AppProgressDialog(getActivity());
				progressDialog.show();

					needsReload = true;
					getLoaderManager().restartLoader(0, null, this);
				}
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	private void dismissSortDialog() {
		if (sortDialog != null && sortDialog.isShowing()) sortDialog.dismiss();
	}
	
	private void hideProgressDialog() {
		// Skipped when the activity is gone or destroyed, in which case the dialog is left as it
		// is.
		if (getActivity() != null && !getActivity().isDestroyed()) {
			if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
		} 
	}
	

	/**
	 * Returns the path of the most recently modified file that exists and is non-empty, or null if
	 * none qualifies. Example: a (modified 100, 0 bytes) and b (modified 90, 5 bytes) sort as a,
	 * b. a is skipped for its zero length, so b's path is returned.
	 */
	private String findCoverImagePath(File[] files) {
		// Urutkan file berdasarkan lastModified (terbaru dulu)
		try{Arrays.sort(files, Comparator.comparingLong(File::lastModified).reversed());}catch (Exception ingore){}

		// If the sort throws, the failure is ignored and the files are scanned in listing order.
		if (files != null)
		{
			for (int i = 0; i < files.length; i++) {
				if(files[i] != null && files[i].exists() && files[i].length() > 0)
				{
					return files[i].getPath();
				}
			}
		}

		return null;
	}
}
