/*
 * Injection entry point that SingletonC implements and Hilt_LMvdApp calls once.
 */
package com.ixrovel.video.downloader;

public interface LMvdApp_GeneratedInjector {
  void injectLMvdApp(LMvdApp lMvdApp);
}
