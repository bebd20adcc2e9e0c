/*
 * Empty final marker class with no members or behavior of its own.
 */
package com.ixrovel.video.downloader;

public final class LMvdApp_ComponentTreeDeps {
}
