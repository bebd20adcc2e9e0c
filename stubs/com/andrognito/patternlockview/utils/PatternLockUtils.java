// Stand-in for com.andrognito.patternlockview.utils.PatternLockUtils (patternlockview), which no registry
// here serves: turns a drawn pattern into the string that is stored and compared.
package com.andrognito.patternlockview.utils;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

public class PatternLockUtils {

    /** The ids of the pattern's dots, in drawing order, one character each. */
    public static String patternToString(PatternLockView patternLockView, List<PatternLockView.Dot> pattern) {
        if (pattern == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (PatternLockView.Dot dot : pattern) {
            builder.append(dot.getId());
        }
        return builder.toString();
    }
}
