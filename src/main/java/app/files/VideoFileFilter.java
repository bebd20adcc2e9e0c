/*
 * Accepts a name that ends with a dot plus any extension in
 * ConstantFileFilters.videoacceptedExtensions; the directory argument is never read.
 */
package app.files;

import com.velvodor.fenster.model.ConstantFileFilters;

import java.io.File;
import java.io.FilenameFilter;

public class VideoFileFilter implements FilenameFilter
{

    public final String[] videoExtensions =  ConstantFileFilters.videoacceptedExtensions;

    @Override
    public boolean accept(File dir, String name)
    {

        boolean flag = false;
        for (int i = 0; i < videoExtensions.length; i++)
        {
            // endsWith is case-sensitive, so an upper-case extension matches only if it is listed
            // that way.
            if (name.endsWith("." + videoExtensions[i]))
            {
                flag = true;
                break;
            }
        }
        return flag;
    }

}
