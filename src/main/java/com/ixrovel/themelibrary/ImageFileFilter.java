/*
 * Filename filter that accepts a name ending in a dot followed by any extension from
 * Constants.imageacceptedExtensions. The match is case-sensitive, so "photo.JPG" fails unless
 * "JPG" itself is listed.
 */
package com.ixrovel.themelibrary;

import java.io.File;
import java.io.FilenameFilter;

public class ImageFileFilter implements FilenameFilter
{

    private final String[] acceptedExtensions;

    public ImageFileFilter(){
        this.acceptedExtensions =  Constants.imageacceptedExtensions;
    }

    @Override
    public boolean accept(File dir, String filename)
    {
        for (int i = 0; i < acceptedExtensions.length; i++) {
            if (filename.endsWith("." + acceptedExtensions[i])){
                return true;
            }
        }
        return false;
    }
}
