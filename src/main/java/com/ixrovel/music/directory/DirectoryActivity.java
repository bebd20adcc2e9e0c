/*
 * Lets the user browse device storage and open video files in the player. loadRoots fills the
 * shared entries list with storage roots found from platform calls, environment variables and
 * /proc/mounts. Tapping a folder calls loadDirectory, which lists sorted, non-hidden subfolders
 * and video files. Each step into a folder pushes a NavigationState onto history, so back and home
 * can restore the previous folder, title and scroll position. FileListAdapter reads entries on
 * every call, so each loader clears and refills that list in place and then calls
 * notifyDataSetChanged.
 */
package com.ixrovel.music.directory;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import toast.ToastUtils;

import com.velvodor.fenster.exoplayer.ExoVideoPlayerActivity;
import com.velvodor.fenster.helper.ExoPlayerDataHolder;
import com.velvodor.fenster.model.ConstantFileFilters;
import com.velvodor.fenster.model.FileSpecUtils;
import com.velvodor.fenster.model.VideoFileInfo;
import com.ixrovel.themelibrary.BaseActivityParent;
import com.ixrovel.themelibrary.ExtensionKt;
import com.ixrovel.themelibrary.ThemeUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import app.prefs.DrawableRes2;
import app.prefs.ViewIds;
import app.prefs.LayoutRes;
import app.prefs.StringIds;

public class DirectoryActivity extends BaseActivityParent {

    public File currentDirectory;
    public ListView listView;
    public TextView emptyView;
    public FileListAdapter adapter;
    /**
     * Because this is static, the title survives across instances of this activity in the same
     * process. A null or empty value makes updateActionBar fall back to the default title.
     */
    public static String currentTitle ="";

    /**
     * These are the rows shown by FileListAdapter. Every loader clears and refills this list
     * rather than replacing it, because the adapter reads it through getEntries.
     */
    public ArrayList<FileEntry> entries = new ArrayList<>();

    /**
     * A stack of states to return to. The last element is the folder left most recently, and back
     * navigation pops from the end.
     */
    public ArrayList<NavigationState> history = new ArrayList<>();

    /**
     * 1024^3 = 1,073,741,824 bytes (1 GB). Files larger than this are refused, and 0 turns the
     * limit off.
     */
    public long maxFileSize = 1024*1024*1024;

    public String[] unsupportedExtensions = new String[]{".pdf",".doc",".docx",".DOC",".DOCX",".apk"};

    /**
     * Resets pressed or focused visuals after the list content changes. For a ListView, only the
     * selector state is cleared. For any other view, the background state is cleared and jumped to
     * its end state so no transition animation plays.
     */
    public static void clearDrawableAnimation(View view){

        if(view==null)return;

        if(view instanceof ListView){

            Drawable drawable = ((ListView)view).getSelector();

            if(drawable!=null)drawable.setState(StateSet.NOTHING);

            return;
        }

        Drawable drawable = view.getBackground();

        if(drawable==null)return;

        drawable.setState(StateSet.NOTHING);

        drawable.jumpToCurrentState();
    }

    public static ArrayList getEntries(DirectoryActivity fragment){
        return fragment.entries;
    }

    public class FileListAdapter extends BaseAdapter{
        public Context context;
        public FileListAdapter(Context context){
            this.context = context;
        }
        @Override
        public int getCount() {
            return getEntries(DirectoryActivity.this).size();
        }

        @Override
        public Object getItem(int position) {
            return getEntries(DirectoryActivity.this).get(position);
        }

        @Override
        public long getItemId(int id) {
            // Every row reports id 0. Rows are identified by position in onEntryClick, not by id.
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Type 0 marks rows with a non-empty summary, and type 1 covers the rest, including
            // any row whose lookup throws. getView inflates the same layout for both types.
            try {
                return ((FileEntry)getEntries(DirectoryActivity.this).get(position)).summary.length()>0 ? 0 : 1;
            }catch (Exception ignore){}
            return 1;
        }

        public class ViewHolder{
            public final TextView nameView, detailView;
            public final ImageView directoryIcon,fileIcon;
            public ViewHolder(View view){
                nameView = view.findViewById(ViewIds.itemName);
                directoryIcon = view.findViewById(ViewIds.directoryIcon);
                detailView = view.findViewById(ViewIds.itemDetail);
                fileIcon = view.findViewById(ViewIds.fileIcon);
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // Rows are recycled: a ViewHolder is created only when a new row is inflated, and is
            // reused through the view's tag afterwards.
            if(view == null){
                view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.directoryItem, parent, false);
                view.setTag(new ViewHolder(view));
            }

            ViewHolder holder = (ViewHolder) view.getTag();
            FileEntry currentEntry = ((FileEntry)getEntries(DirectoryActivity.this).get(position));
            // Icon type 0, which files keep by default, shows the file icon. Any other value shows
            // the folder icon.
            if(currentEntry.iconType == 0){
                holder.detailView.setText(currentEntry.summary);
                holder.nameView.setText(currentEntry.name);
                holder.directoryIcon.setVisibility(View.GONE);
                holder.fileIcon.setVisibility(View.VISIBLE);
            }else{
                holder.detailView.setText(currentEntry.summary);
                holder.nameView.setText(currentEntry.name);
                holder.fileIcon.setVisibility(View.GONE);
                holder.directoryIcon.setVisibility(View.VISIBLE);
            }
            return view;
        }
    }

    /**
     * Always consumes the event, so touches on the empty-state text do not reach views beneath it.
     */
    public static boolean consumeTouch(View view, MotionEvent event) {
        return true;
    }

    private void onEntryClick(AdapterView view, View v, int position, long id){

        // Positions outside entries are ignored.
        if(position < 0  || position >= entries.size())
            return;

        FileEntry entry = ((FileEntry)entries.get(position));

        File file = entry.file;

        // An entry without a file acts as a step back. The most recent history state is popped,
        // and its folder is reloaded with the saved title and scroll, or the roots list is
        // reloaded when its folder is null.
        if(file == null){

            NavigationState last = history.remove(history.size()-1);

            updateActionBar(currentTitle = last.title, last.directory);

            if(last.directory != null)
                loadDirectory(last.directory);
            else
                loadRoots();

            listView.setSelectionFromTop(last.firstVisible, last.topOffset);

        }else{

            if(file.isDirectory()){

                NavigationState newState = new NavigationState();

                // Saving the first visible position plus the top offset of the first visible child
                // lets setSelectionFromTop later restore the exact scroll, not just the row.
                newState.firstVisible = listView.getFirstVisiblePosition();

                newState.topOffset = listView.getChildAt(0).getTop();

                newState.directory = currentDirectory;

                if(currentTitle !=null) newState.title = currentTitle.toString();

                // History and title change only if the folder actually loaded, so a refused folder
                // leaves navigation as it was.
                if(loadDirectory(file)){

                    history.add(newState);

                    updateActionBar(currentTitle = entry.name, file);

                    listView.setSelection(0);
                }


            }else{

                // open file
                if(!file.canRead()){
                    showError("AccessError");
                    return;
                }else if(maxFileSize!=0 && file.length() > maxFileSize){
                    showError("FileUploadLimit");
                    return;
                }else if(file.length() == 0){
                    return;
                }else
                {

                    // Matching uses contains on the full path text, so these markers are found
                    // anywhere in the path, not only at its end.
                    if(file.toString().contains(unsupportedExtensions[0])
                            || file.toString().contains(unsupportedExtensions[1])
                            || file.toString().contains(unsupportedExtensions[2])
                            || file.toString().contains(unsupportedExtensions[3])
                            || file.toString().contains(unsupportedExtensions[4]))
                    {
                        ToastUtils.makeNormal(getApplicationContext(),"No media file").show();
                    }else {

                        String fileName = file.getName();

                        // The last dot-separated part becomes the extension: movie.final.mp4 gives
                        // mp4, and a name with no dot keeps ?.
                        String[] fileNameComponents = fileName.split("\\.");

                        String fileExtension = "?";

                        if(fileNameComponents.length > 1)fileExtension = fileNameComponents[fileNameComponents.length-1];

                        entry.extension = fileExtension;

                        entry.summary = formatSize(file.length());

                        String fileName1 = fileName.toLowerCase();

                        // The lowercased name is matched against the accepted video extensions.
                        // Other files that pass the checks above get no further action.
                        String fileExtension1 = ExoPlayerDataHolder.getExtension(fileName1);

                        if (Arrays.asList(ConstantFileFilters.videoacceptedExtensions).contains(fileExtension1)) {

                            VideoFileInfo fileInfo = new VideoFileInfo();



                            fileInfo.row_ID = 0L;

                            fileInfo.file_path = file.getPath();

                            fileInfo.file_name = fileName1;

                            // The player receives a one-item list, stored through
                            // ExoPlayerDataHolder before the activity starts. POS is 0, the only
                            // valid index in that list.
                            fileInfo.setFileInfo(FileSpecUtils.getInfo(file.length(), 0L, 1));

                            Intent intent = new Intent(DirectoryActivity.this, ExoVideoPlayerActivity.class);

                            ArrayList<VideoFileInfo> videoFileInfos = new ArrayList<>();
                            videoFileInfos.add(fileInfo);

                            ExoPlayerDataHolder.setVideoFiles(videoFileInfos);

                            intent.putExtra("POS", 0);

                            intent.putExtra("DURATION", 0);

                            intent.putExtra("FROM", "VIDEO_LIST");

                            startActivity(intent);
                        }

                    }

                }

            }

        }
    }

    /**
     * Folders sort before files. Within each group, names compare case-insensitively, so alpha
     * comes before Beta.
     */
    public static int compareFiles(File lhs, File rhs) {

        if (lhs.isDirectory() != rhs.isDirectory())
            return lhs.isDirectory() ? -1 : 1;

         return lhs.getName().compareToIgnoreCase(rhs.getName());
    }

    public final boolean loadDirectory(File file){

        // Because && binds tighter than ||, the error path is taken when the folder lies outside
        // external storage or when storage is mounted. Only an unreadable path under external
        // storage while storage is unmounted shows a state message instead, and that case still
        // counts as loaded.
        if(!file.canRead()){
            if(!file.getAbsolutePath().startsWith(Environment.getExternalStorageDirectory().toString())
                    && !file.getAbsolutePath().startsWith("/sdcard")
                    && !file.getAbsolutePath().startsWith("/mnt/sdcard")
                    || Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                    || Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED_READ_ONLY)){
                showError("AccessError");
                return false;
            }else{
                // The list is emptied so the empty view shows the storage-state text.
                currentDirectory = file;
                entries.clear();
                if("shared".equals(Environment.getExternalStorageState())){
                    emptyView.setText("UsbActive");
                }else{
                    emptyView.setText("NotMounted");
                }
                clearDrawableAnimation(listView);
                adapter.notifyDataSetChanged();
                return true;
            }
        }
        // Set before listing, so a folder with no kept entries shows this message through the
        // list's empty view.
        emptyView.setText("No video files found");

        File[] files;
        try{
            // listFiles returns null on an I/O error or for a non-directory. That case also
            // refuses the load, before any state changes.
            files = file.listFiles();
        }catch(Exception e){
            showError(e.getLocalizedMessage());
            return false;
        }

        if (files == null) return false;

        // currentDirectory and entries change only after a successful listing, so a failure keeps
        // the previous folder on screen.
        currentDirectory = file;
        entries.clear();

        if (files != null) {
            Arrays.sort(files, (file1, file2) -> compareFiles(file1, file2));

            for (File currentFile : files) {
                // Names starting with a dot are hidden entries and are skipped.
                if(currentFile.getName().startsWith("."))
                    continue;
                FileEntry entry = new FileEntry();

                entry.name = currentFile.getName();
                entry.file = currentFile;

                if(currentFile.isDirectory()){
                    // Each folder is listed twice more here to build its summary: once for
                    // subfolders and once for videos.
                    int subDirectories = countSubfolders(currentFile);
                    int fileCount = countMediaFiles(currentFile);
                    entry.iconType = DrawableRes2.folder;

                    // The summary uses singular or plural for each count. Two subfolders and one
                    // video give "2 subfolders, 1 media file". Zero of both gives "Directory is
                    // empty".
                    if(subDirectories>1){
                        if(fileCount > 1)
                            entry.summary = subDirectories + " subfolders, " + fileCount + " media files";
                        else if(fileCount==1)
                            entry.summary = subDirectories + " subfolders, " + fileCount + " media file";
                        else
                            entry.summary = subDirectories + " subfolders";
                    }else if(subDirectories==1){
                        if(fileCount > 1)
                            entry.summary = subDirectories + " subfolder, " + fileCount + " media files";
                        else if(fileCount==1)
                            entry.summary = subDirectories + " subfolder, " + fileCount + " media file";
                        else
                            entry.summary = subDirectories + " subfolder";
                    }else{
                        if(fileCount > 1)
                            entry.summary = fileCount + " media files";
                        else if(fileCount==1)
                            entry.summary = fileCount + " media file";
                        else
                            entry.summary = "Directory is empty";
                    }

                    // Folders are always kept, even empty ones. Files are added only when their
                    // extension is an accepted video type.
                    entries.add(entry);
                }else{

                    String fileName = currentFile.getName();

                    String[] fileNameComponents = fileName.split("\\.");

                    String fileExtension = "?";

                    if(fileNameComponents.length > 1)fileExtension = fileNameComponents[fileNameComponents.length-1];

                    entry.extension = fileExtension;

                    entry.summary = formatSize(currentFile.length());

                    String fileName1 = fileName.toLowerCase();

                    String fileExtension1 = ExoPlayerDataHolder.getExtension(fileName1);

                    if (Arrays.asList(ConstantFileFilters.videoacceptedExtensions).contains(fileExtension1)) {

                        entries.add(entry);
                    }

                }

            }

        } else {
            return false;
        }

        clearDrawableAnimation(listView);

        adapter.notifyDataSetChanged();

        return true;
    }

    /**
     * Thresholds are powers of 1024, with one decimal place: 500 gives 500 B, 1536 gives 1.5 KB
     * and 3,145,728 gives 3.0 MB. Formatting follows the default locale, so the decimal separator
     * may be a comma.
     */
    public static String formatSize(long size){
        if(size < 1024)
            return String.format("%d B", size);
        else if(size < 1024 * 1024)
            return String.format("%.1f KB", (float)size/1024);
        else if(size < 1024 * 1024 * 1024)
            return String.format("%.1f MB", (float)size/1024/1024);
        else
            return String.format("%.1f GB", (float)size/1024/1024/1024);
    }

    public final void loadRoots(){
        // A null currentDirectory marks the roots view, which is what a NavigationState with a
        // null directory restores.
        currentDirectory = null;
        entries.clear();

        String outputPath =Environment.getExternalStorageDirectory().getAbsolutePath();
        FileEntry sdCard = new FileEntry();
        sdCard.name = "InternalStorage";
        sdCard.summary = getStorageSummary(outputPath);
        sdCard.file = Environment.getExternalStorageDirectory();
        entries.add(sdCard);

        // A removable card found by findSdCardPath is added with the card icon. If none is found,
        // only primary storage is listed before the mount scan.
        String sdCardPath = findSdCardPath(this);
        if(sdCardPath != null){
            FileEntry sdCardDir = new FileEntry();

            sdCardDir.iconType = DrawableRes2.sdCard;
            sdCardDir.name = "SdCard";
            sdCardDir.summary = getStorageSummary(sdCardPath);
            sdCardDir.file = new File(sdCardPath);
            entries.add(sdCardDir);
        }

        try{
            // Each /proc/mounts line holds device, mount point, type and options, separated by
            // spaces. Only storage-like mount points are kept; lines mentioning asec, tmpfs or
            // none are dropped.
            BufferedReader br = new BufferedReader(new FileReader("/proc/mounts"));
            HashMap<String, ArrayList<String>> mounts = new HashMap<>();
            ArrayList<String> mountPoints = new ArrayList<>();
            String predefinedStorage = null;


            while(true){
                String line = br.readLine();
                if(line == null) break;

                if((line.contains("/mnt") || line.contains("/storage") || line.contains("/sdcard"))
                        && !line.contains("asec") && !line.contains("tmpfs") && !line.contains("none")){
                    String[] parts = line.split(" ");
                    if(!mounts.containsKey(parts[0]))
                        mounts.put(parts[0], new ArrayList<String>());
                    // Mount points are grouped by device so that every mount of the device backing
                    // primary storage can be removed together.
                    mounts.get(parts[0]).add(parts[1]);
                    if(parts[1].equals(outputPath))
                        predefinedStorage = parts[0];
                    mountPoints.add(parts[1]);
                }
            }

            br.close();

            // Extra roots are added only when primary storage was found in the table. Each
            // remaining mount point becomes an entry, named SdCard if its lowercased path contains
            // sd.
            if(predefinedStorage != null){
                mountPoints.removeAll(mounts.get(predefinedStorage));

                for(String point : mountPoints){
                    try{
                        FileEntry externalDir = new FileEntry();
                        String mountPoint = point.toLowerCase();

                        if(mountPoint.contains("sd"))
                            externalDir.name = "SdCard";
                        else
                            externalDir.name = "ExternalStorage";

                        externalDir.summary = getStorageSummary(point);
                        externalDir.file = new File(point);
                        entries.add(externalDir);
                    }catch(Exception e){}
                }

            }
        }catch(Exception e){}

        adapter.notifyDataSetChanged();

    }

    /**
     * Returns true when no history is left, which tells onBackPressed to let the default back
     * handling close the activity. Otherwise it restores the previous state and returns false.
     */
    public final boolean navigateUp(){

        if (history.size() > 0) { // This is not the first history entry

            NavigationState last = history.remove(history.size()-1);

            updateActionBar(currentTitle = last.title, last.directory);

            if (last.directory != null)
                loadDirectory(last.directory);
            else
                loadRoots();

            listView.setSelectionFromTop(last.firstVisible, last.topOffset);
            return false;

        } else { // There is no history entry

            return true;

        }

    }

    /**
     * With a non-empty title but a null file, the existing subtitle is left unchanged.
     */
    public final void updateActionBar(String title, File file){
        if(title == null || title.equals("")){
            getSupportActionBar().setTitle("Directory");
            getSupportActionBar().setSubtitle(null);
        }else{
            getSupportActionBar().setTitle(title);
            if(file != null) getSupportActionBar().setSubtitle(file.toString());
        }
    }

    /**
     * Block counts are widened to long before multiplying so large volumes do not overflow int:
     * 2,000,000 blocks of 4,096 bytes is 8,192,000,000 bytes, above the int maximum. A zero total
     * or any failure gives an empty summary.
     */
    public final String getStorageSummary(String dir){
        try{
            StatFs stat = new StatFs(dir);
            long total = (long)stat.getBlockCount() * (long)stat.getBlockSize();
            long free = (long)stat.getAvailableBlocks() * stat.getBlockSize();
            if(total == 0)
                return "";
            return "Free " + formatSize(free) + " of " + formatSize(total);
        }catch(Exception e){
            ExtensionKt.logException(new Throwable("getRootSubtitle",e));
            return "";
        }
    }

    public void showError(String message){
        new AlertDialog.Builder(this).setTitle(getString(StringIds.errorTitle)).setMessage(message).setPositiveButton("OK", null).show();
    }

    @Override
    public void onBackPressed() {
        if(navigateUp())super.onBackPressed();
    }

    public class NavigationState{
        public int firstVisible;
        public int topOffset;
        public File directory;
        public String title;
    }

    public class FileEntry{
        public String name;
        public String summary="";
        public String extension="";
        public int iconType;
        public File file;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so that views inflated afterwards use it.
        ThemeUtils.onActivityCreateSetTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activityDirectory);
        Toolbar toolbar = findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Directory");
        findViewById(ViewIds.contentLayout).setVisibility(View.VISIBLE);
        setupViews();
        loadAds();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id=item.getItemId();
        // The toolbar's up arrow takes the same path as the back key: it steps up one folder
        // before it closes the activity.
        if (id == android.R.id.home) {

            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    // Entries without a dot in their name are counted as subfolders
    public final int countSubfolders(File directory) {
        // A listing that fails or returns null gives 0.
        int subfolderCount = 0;
        try {
            File[] files = directory.listFiles();

            if (files != null) {
                for (File file : files) {
                    if (file != null && file.getName() != null) {
                        String fileName = file.getName().toLowerCase();
                        if (!TextUtils.isEmpty(fileName)) {
                            if (!fileName.contains(".")) {
                                subfolderCount++;
                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return subfolderCount;
    }

    /**
     * Counts only the direct children whose lowercased extension is an accepted video type.
     * Subfolders are not searched, and failures give 0.
     */
    public final int countMediaFiles(File folder) {
        int count = 0;
        try {
            File[] files = folder.listFiles();
            if (files != null) {
                for (File file : files) {

                    if (file != null && file.getName() != null) {

                        String fileName = file.getName().toLowerCase();

                        String fileExtension = ExoPlayerDataHolder.getExtension(fileName);

                        if(!TextUtils.isEmpty(fileExtension)){

                            if( Arrays.asList(ConstantFileFilters.videoacceptedExtensions).contains(fileExtension))
                                count++;
                        }

                    }

                }
            }
        } catch (Exception ignored) {
        }
        return count;
    }

    /**
     * Removable app cache directories are checked first; a path like
     * /storage/card/Android/data/pkg/cache is cut at /Android to give /storage/card. Only then is
     * the environment variable used: the first entry of a colon-separated list is taken, and it
     * must exist and be writable. Otherwise the method returns null.
     */
    public String findSdCardPath(Context context) {
        try {
            String secondaryStorage = System.getenv("SECONDARY_STORAGE");
            if (secondaryStorage == null || secondaryStorage.length() == 0)
            {
                secondaryStorage = System.getenv("EXTERNAL_SDCARD_STORAGE");
            }
            File[] dirs = context.getExternalCacheDirs();
            for (File file : dirs) {
                if (file != null && Environment.isExternalStorageRemovable(file)) {
                    return file.getPath().split("/Android")[0];
                }
            }
            if (secondaryStorage != null)
            {
                if (secondaryStorage.contains(":")) {
                    secondaryStorage = secondaryStorage.substring(0, secondaryStorage.indexOf(":"));
                }
                File file = new File(secondaryStorage);
                if (file.exists() && file.canWrite()) {
                    return file.getPath();
                }
            }
        } catch (Exception ignore) {
        }
        return null;
    }

    public final void setupViews(){
        // The adapter must exist before loadRoots runs, because loadRoots calls
        // notifyDataSetChanged on it.
        adapter = new FileListAdapter(this);
        emptyView = findViewById(ViewIds.emptyText);
        emptyView.setOnTouchListener((v, event1) -> consumeTouch(v, event1));
        listView = findViewById(ViewIds.fileList);
        // The ListView shows the empty view whenever entries is empty.
        listView.setEmptyView(emptyView);
        listView.setAdapter(adapter);
        setupListeners();
        loadRoots();
    }

    public final void setupListeners(){
        listView.setOnItemClickListener((view, v, position, id) -> onEntryClick(view, v, position, id));
    }



}
