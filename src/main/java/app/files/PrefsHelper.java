/*
 * Static helpers that read and write player switches in shared preferences through
 * AppThemePrefrences. They also pick items from a video list by position and pull an id out of a
 * video link. The repeat accessors wrap the loop flag accessors, so both pairs use one stored key.
 */
package app.files;

import android.content.Context;

import com.velvodor.fenster.model.VideoFileInfo;
import com.ixrovel.themelibrary.AppThemePrefrences;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PrefsHelper
{
    public static boolean getLoopFlag(Context context)
    {
        return AppThemePrefrences.GetBooleanSharedPreference(context, "LOOP_FLAG", false);
    }

    public static void setLoopFlag(Context context, boolean loopFlag)
    {
        AppThemePrefrences.SetBooleanSharedPreference(context, "LOOP_FLAG", loopFlag);
    }

    /**
     * Reads the same stored value as getLoopFlag, so setting either pair changes what both of them
     * read.
     */
    public static boolean isRepeatCurrent(Context context)
    {
        return getLoopFlag(context);
    }

    public static void setRepeatCurrent(Context context, boolean repeat)
    {
        setLoopFlag(context, repeat);
    }

    /** The player's auto play switch, the one the settings screen keeps under "AUTO_PLAY". */
    public static boolean isHardwareEnabled(Context context)
    {
        // With no stored value this reads true, so auto play is on until it is switched off.
        return AppThemePrefrences.GetBooleanSharedPreference(context, "AUTO_PLAY", true);
    }

    public static void setHardwareEnabled(Context context, boolean enabled)
    {
        AppThemePrefrences.SetBooleanSharedPreference(context, "AUTO_PLAY", enabled);
    }

    /** The files at the given positions, in that order; positions out of range are skipped. */
    public static List<VideoFileInfo> getItemsAtPositions(ArrayList<Integer> positions, List<VideoFileInfo> files)
    {
        List<VideoFileInfo> items = new ArrayList<>();
        // A null positions list or a null file list gives an empty list instead of an error.
        if (positions == null || files == null)
        {
            return items;
        }
        for (Integer index : positions)
        {
            // Null entries are skipped too. For example, an entry of 2 with three files picks the
            // last file.
            if (index != null && index >= 0 && index < files.size())
            {
                items.add(files.get(index));
            }
        }
        return items;
    }

    /**
     * Only the upper bound is tested. A negative or null entry makes the get or the unboxing
     * throw, and the empty catch skips that entry, so the result keeps the valid positions in
     * their given order.
     */
    public static List<VideoFileInfo> selectVideos(ArrayList<Integer> playlistSel, LinkedList<VideoFileInfo> files)
    {
        List<VideoFileInfo> selectedVideos = new LinkedList<>();
        for (int i = 0; i < playlistSel.size(); i++)
        {
            int index = -1;
            try
            {
                index = playlistSel.get(i);
                if (index < files.size())
                {
                    selectedVideos.add(files.get(index));

                }
            } catch (Exception ignored)
            {

            }
        }
        return selectedVideos;
    }

    public static String extractYoutubeId(String url)
    {
        // The lookbehind needs one of four prefixes, and the match runs until #, & or ?. For a
        // link ending in watch?v=abc123&t=5 the result is abc123; with no prefix the result is
        // empty.
        String pattern = "(?<=youtu.be/|watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*";
        Pattern compiledPattern = Pattern.compile(pattern);
        Matcher matcher = compiledPattern.matcher(url);

        if (matcher.find())
        {
            return matcher.group();
        } else
        {
            return "";
        }
    }
}
