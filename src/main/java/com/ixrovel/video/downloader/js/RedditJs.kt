/*
 * Injects a media-download helper script into a WebView showing Reddit pages and keeps the script
 * text in one shared field. loadScript replaces that text with the value fetched through
 * RemotConfigUtils under KEY, passing the bundled DEFAULT as the second argument. getScript then
 * wraps whatever text is current in a function and runs it through javascript: URLs. The call
 * order matters: a script only reaches pages injected after loadScript has run, and until then
 * DEFAULT is used. The bundled script adds a floating button on post pages that reads the post's
 * media from the DOM and sends it as JSON to a page-side RedditDownloader object.
 */
package com.ixrovel.video.downloader.js

import android.webkit.WebView

import com.ixrovel.themelibrary.RemotConfigUtils

/**
 * A singleton, so every caller shares one script value for the whole process.
 */
object RedditJs {

    /**
     * Remote-config key under which a replacement script body is looked up in loadScript.
     */
    private const val KEY = "reddit_download_script"

    /**
     * Holds the JavaScript body that getScript injects, and changes only in loadScript. DEFAULT
     * can be used here before its textual declaration because a const val is inlined at compile
     * time. The default body builds an image with class download-btn fixed at the bottom right and
     * adds it only when the URL contains "/comments/"; on other URLs it removes every
     * .download-btn. It re-checks on popstate, hashchange, pushState and replaceState events. It
     * also checks on its first run.
     */
    private var script = DEFAULT;

    /**
     * Does nothing when webView is null, because both calls go through the safe-call operator.
     * Each call runs the script again, and the script itself appends a button only when no
     * .download-btn exists under body's parent, so repeat injections don't stack buttons.
     */
    fun getScript(webView: WebView?) {
        // The script text is interpolated raw into the function body, so any remote value must be
        // plain JavaScript statements. When the button is clicked, the default script looks for
        // the first player, lightbox or gallery element, falling back to the post's image. For
        // images it splits srcset on commas and sorts the entries by parsed width, largest first.
        // For example, "a.jpg 320w, b.jpg 1080w" gives url b.jpg, thumb a.jpg and quality "1080p".
        // Videos come from the packaged-media-json attribute, with duration multiplied by 1000.
        // The default script passes the result to RedditDownloader.instagramPostJson with
        // "Reddit", or passes an empty string when nothing was found.
        webView?.loadUrl("javascript:  (function prepareRedditVideo() {   $script     })()")
        // Assigns prepareRedditVideo to window.onload so the same body can run again when the
        // page's load event fires, after the immediate run in the previous call.
        webView?.loadUrl("javascript:( window.onload=prepareRedditVideo;)()")
    }

    /**
     * Must run before getScript for a fetched script to be used. Calling it again later affects
     * only injections made after that call.
     */
    fun loadScript() {
        // DEFAULT is passed as the second argument, so the bundled body is what this call is given
        // to fall back on.
        val remoteConfig = RemotConfigUtils.getDownloadScriptVale(KEY, DEFAULT)
        // Overwrites the shared field with no validation, so whatever string comes back is
        // injected verbatim next time.
        script = remoteConfig
    }

    // Bundled fallback used when no script is delivered through remote config
    private const val DEFAULT = """ 

const downloadBtn = document.createElement("div");
const imgNode = document.createElement("img");
imgNode.setAttribute("class", "download-btn");
imgNode.setAttribute(
  "src",
  "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAMkAAADJCAYAAACJxhYFAAAACXBIWXMAAC4jAAAuIwF4pT92AAAMAElEQVR4nO2dPW8kSRmAy7srIFobIz4FrIMhYBIbAkQA2rkEQbS+iIydTQhIbvYPnCz+wNnJSUQ3JkNCOu8vOFsiIMMjIV/iwBYSCWLYWXE6CXRnVPhtu+ejp6u7q7rr43mkkXel3Z7u9jzzflR11cbNzY0CgGIecG8A1vOI++OOaa+/o5TKv7aUUnu5N9R/3jQ8gWul1FXu76fy81wp9Vr/3L68eO37PQkR0i0LiAx78hqIDLsdnc6ZyHQlIiFPQ5CkBtNefyAyDCpGg664zoTRP7cvL849P1+vQBIDpr2+FmFfpHjq/QmXM1NKnYg4WpqrpgeMGSQpYNrr74sY+wFEiqZMlFJjLQ7CLIMkORITowiEWSB5SSSVGsorVTGK0E2A8fblxdjP02uHZCWZ9vpailGHXaiQmEl0OUwxuiQlybTX3xIxRkSN2rwSWU4dHd87kpBExjEOlFLPPTidWDgTWU5iv9CoJUGOVtBjMKOYZYlSEuToBB1ZDmJMw6KShJrDC7Qsw5gK/GgkkW7VIXJ4w5FEluDnjQUviYxzHEYyXSQ2ZlKvBD3OEqwkklrpuuMdD04H1hN0ChbkQ1cyC/ccQYJBR/nzaa8/CvHkg4okRI8oCC6qBCOJ1B5jppFEwUxECWJsJQhJJEy/58GpgF2OpbD3ugPmtSSSXuno8cyD0wE36Kn5+z6nX94W7pJenSJI9OxKUb/v64V6KYncsFPqj2TQA8Af+tr98i7dkpHzDzw4FeiG4+3Li6FP994rSaa9/phJiSBt4n1fCnpvJEEQWEAX9AMfROlcEulgUX/AKiYyntLpOmGdSoIgYMBMIkpnonTW3UIQMER3vk5lSKATOpEEQaAinYrSerqFINAAnXrttT0630UkQRCoi44oJ/JF2xqtSiJtXgSBJuxK6tWaKK1JwjgIWGRXVsVvhVYkkakmCAI2eSpfvM5xXrjLZMUP+XiAI164XmjCqSS56e4s8wMuecvlonjOJKHVCy3itDXssiY5RBBoiU2XhbwTSeThGQp1aJPdaa9/6OL9rKdbUof8xepBAcx52/YqLFYloQ4BD9D1yY7N51Bsp1sHCAIdsykr7FjDWiSRpUc/4hMCnmAt7bIiiaRZ+qGYJ37cHwB7aZetdGuEIOAZ1tKuxpGEbhZ4TuPReBuRxElvGsAS46bT6htJIrN72WEKfOaJlAO1qZ1uiZ1XTF6EAGg0t+tRg+tjh9sVfOFXP1Ff+vnbnb3/Z5d/VZ+8yyqxC2zKGF6t5VNrSSL7pAe5tZdrHn79G+rRj34R90WGyXM9t6vO+l11a5IDoggESK0mU2VJJIowwxdC5KnMDKlEnUhywMcDAqby57eSJEQRiIDK0aRqJCGKQAxU6nIZSyLjIt7uawdQgeeSFRlRJZIwLgIxYZwVVZHEq33sABqybzqny0gSmaPFVHiIiU3TL37TSEIUgRgxmjVSKokUOMz0hRh5YtIONokkzNGCmCnNkkwkoe0LMVNawK+VRFaEp2CHmNksCwRlkYQoAimAJAAlPFuXchVKIqkWI+yQCoUBYV0kqTzvHiBgaklCqgUpURgUVkoiC87R1YKU2CwaWCyKJKRakCIrsyckAbiHSAJQwu6qVvCSJFKP0PqFVFkKEKsiCVEEUmZv8dpXSbL0jwASgkgCUMLSs1NzkkjRwvgIJI3U5XcsRhJSLYAFD5AEYJm5NbkWJTFesAsgYubqciIJwDJzwWJxE58kIsmD72+pB9/5qpNjP/zmt50c15SNx19Wj372PSfHvnnzifrsz393cmzPmGteze2ZOO31m+1XHQgPf/wt9fj9P6iNx19J4XKt8e/f/lr95/d/iuRqSvlBtivWXbpVZQHh0NHfhm9+80t18+afqVxyYxITRHM3hytfkyRVtCOKOQkKovL1eV6SRhvChwiilJOoIKookiTZ2UKUYhIWRBVJkiyIskzigqiidCtpEOUeBJknL0nys38RBUFWQSRZIGVREGSOu24vkqwgRVEQZIm7UXckKSAlURBkPUiyhhREQZBykKSEmEVBEDOQxIAYRUEQc5DEkJhEQZBqIEkFYhAFQaqDJBUJWRQEqQeS1CBEURCkPkhSk5BEQZBazLL/lJfkPIxz94cQREGQ2tz5kJfkdTjn7w8+i4IgdiDdsoCPoiCIPfKSXIV+MV3ikygIYoU7H5DEIj6IgiDWWCkJNYkFuhQFQaxy58OdJNlCXNCcLkRBEOus7G6pfG8YmtGmKAjihOVIIhBNLNKGKAjihnxmtSgJxbtlXIqCIM64zh8YSVrAhSgI4pQ5DxYlOY3jGv3DpigI4py5soNI0iI2REGQViiWZPvy4ooOl1uaiIIgrbE2kig6XO6pIwqCtMfimOEqSahLWqCKKAjSKmeLb4YkHWIiCoK0zlImRbrVMetEQZBOWAoSS5JsX17o4fhJtLfAQ1aJgiCdUS6JQMrVMnlREKQzJhIk5ljcxz3jRCn1TvS3xDO0KP/64U9Tvw1dsjI4rIwk25cXRBJIEXNJhFd8TCAlti8vTlZd7jpJVv4HgEgpDApIAnBL4ee9UBJawZAY1SURDvmkQAK8WtX6zShqAWdouz6I6R5tfO2L6uHedz04kzD5/G//UJ9/HN3COmtLi7WSaLumvb4uaJ5ZP62O0II8fp/GXV0+/d276tOP/xjmya9mViaJyTKnFPAQMyfrUi1lIsn25cWYB7EgYsZll2a6YHbpgQAC5NpkdompJHS5IEaMPtdGksiz71S7EBMz0wypyv4kRBOIiXFZwZ5hLInkbtcG/xQgBIy/9KvudHXArx8i4FhKCCMqSSLtYKIJhE6lL/s6eyYSTSBkKkURVUcSogkETuUv+bq77xJNIEQqRxFVVxKiCQRKrS/3sqny6xgqpT4K7V7pqd56JivU47+TYJ/DO6oTRTQbNzc3td912uvrsZOntQ8A0A56dH3HdPBwkbo1ScaQXzIEwEFdQVRTSSR8HfEpAY/RqzI2mlLVNJIoKYYo4sFXGmc7jSWRMDbiIwIecrS4IU8dbESSbOU7ptKDT1zbGs+zIokw5DFf8Ihhk2I9jzVJ5ITodoEPHNlc9N1mJMnSrmObxwSoyMT2tCmrkggjul3QIdbSrAzrksgJ7ts+LoABL210sxZxEUmyfbBfujg2QAHHTQcNi3AiiboV5ZD6BFpi4nKszpkkwojtG8AxMxd1SJ5Gs4BNmPb6O7I3/KbTN4JUecv1Hp+uI0k2CXLAQCM44EUbm+A6l0TdF/LM7wKbHMkTss5xnm7lmfb6w9g2BYJO0J2s1mZ3tBJJMsR8nj+BJrQqiGpbEnUryojWMNTEaau3iNYlUbeiDBEFKqIFGbhs9RbRiSQKUaAanQmiupREIQqYcdalIKrt7lYR015fF/TPOz8R8I3Wi/RVdBpJMuRGvPDhXMAbvBBE+SKJum8PIwoomfLuzVOuXqRbeaa9/p5S6pS5Xkmipy6N2hpJN8U7SdT9pEj9KPCuB6cD7TCTAt36Q1NN8SbdypObFMkyRWkwkbV6vRNE+RpJ8kx7fT3C+p4/ZwSWOZJZGN7ivSTqVpSB7Ln9xIPTATtkD0ud+H4/vUy3FpFnBvZIv6JBDxDuhSCICiWS5JHp9od0v4LlpasFG1wRnCTqvvs1ZgOhoDiT9q6Xxfk6gpQkg6gSBDPZRCeo6JEnaEnUrShbIgpzv/zjlUSPWnsV+kLwkmRIB+yAFMwLJiKH80Ua2iAaSTIkBTugXdwJ15JaeTWtpCnRSZIx7fUP5FFP6hX3zCTlPezyuQ9XRCuJuq9XRsjijKjlyIhakoycLEPSMCtcixzjmOXISEKSPFKzjJhhXIszESOqmqOM5CTJkG7YkNZxKTN5bOEwxIFAGyQrSYakYkN5EV3umUhKdZJCSrWO5CXJI09FDmWnrhRrl4lM9zkJfQDQJkhSgAizL6+YI8yZpFOIUQCSGCAp2b48LTkIPMpMZA2B/79ST6VMQJIayCzkgTzjsufxVJiZbKB0mv1EiuogiSUkPdOvTKCtltM0nTZdyUsLcU76ZAckcYykanvyLoPcu+3IyxT9wc+iQCaDimUSoc8gCUAJQTzjDtAZSqn/AaoQkH1OpVtgAAAAAElFTkSuQmCC"
);
imgNode.setAttribute("width", "50");
imgNode.setAttribute("height", "50");
imgNode.setAttribute(
  "style",
  "position: fixed;right: 10px;bottom: 20px;cursor: pointer;"
);
downloadBtn.appendChild(imgNode);
function getLinkFromDOM() {
  let mediaDetails;
  const mediaElement = document.querySelector(
    "shreddit-player, shreddit-player-2, shreddit-media-lightbox-listener, gallery-carousel"
  );
  if (!mediaElement) {
    const mediaElement = document.querySelector("shreddit-post");
    const postElement = mediaElement?.querySelector(
      "img.media-lightbox-img, img.post-media-img"
    );
    const srcset = postElement?.getAttribute("srcset");
    if (!srcset) {
      mediaDetails = null;
      return;
    }
    const sources = srcset
      .split(",")
      ?.map((src) => {
        const [url, width] = src?.trim()?.split(" ");
        return { url, width: parseInt(width) };
      })
      ?.sort((a, b) => b.width - a.width);
    mediaDetails = [
      {
        type: "photo",
        thumb: sources[sources.length - 1]?.url,
        duration: null,
        has_audio: null,
        variants: [
          {
            bitrate: null,
            content_type: "image/jpg",
            quality: sources[0]?.width + "p" || "JPG",
            url: sources[0]?.url,
          },
        ],
      },
    ];
    return mediaDetails;
  } else {
    if (mediaElement.tagName.toLowerCase() === "shreddit-player" || mediaElement.tagName.toLowerCase() === "shreddit-player-2") {
      const packagedMediaJson = mediaElement.getAttribute(
        "packaged-media-json"
      );
      if (!packagedMediaJson) {
        mediaDetails = null;
        return;
      }
      const mediaJson = JSON.parse(packagedMediaJson);
      mediaDetails = [
        {
          type: "video",
          thumb:
            mediaElement.parentNode
              ?.querySelector("link")
              ?.getAttribute("href") || null,
          duration: mediaJson?.playbackMp4s?.duration * 1000 || null,
          variants:
            mediaJson?.playbackMp4s?.permutations.map((variant) => {
              return {
                bitrate: null,
                content_type: "video/mp4",
                quality: variant?.source?.dimensions?.width + "p" || "MP4",
                url: variant?.source?.url,
              };
            }) || null,
        },
      ];
      return mediaDetails;
    } else if (
      mediaElement.tagName.toLowerCase() === "shreddit-media-lightbox-listener"
    ) {
      if (mediaElement.querySelector("shreddit-player")) {
        const nestedMediaElement =
          mediaElement.querySelector("shreddit-player");
        if (!nestedMediaElement.hasAttribute("gif")) {
          mediaDetails = null;
          return;
        }
        mediaDetails = [
          {
            type: "gif",
            thumb: nestedMediaElement.getAttribute("poster") || null,
            duration: null,
            variants: [
              {
                bitrate: null,
                content_type: "video/mp4",
                quality: "MP4",
                url:
                  nestedMediaElement.getAttribute("src") ||
                  nestedMediaElement
                    .querySelector("video")
                    ?.getAttribute("src"),
              },
            ],
          },
        ];
        return mediaDetails;
      } else {
        const srcset = mediaElement
          .querySelector("div img")
          ?.getAttribute("srcset");
        if (!srcset) {
          mediaDetails = null;
          return;
        }
        const sources = srcset
          .split(",")
          ?.map((src) => {
            const [url, width] = src?.trim()?.split(" ");
            return { url, width: parseInt(width) };
          })
          ?.sort((a, b) => b.width - a.width);
        mediaDetails = [
          {
            type: "photo",
            thumb: sources[sources.length - 1]?.url,
            duration: null,
            has_audio: null,
            variants: [
              {
                bitrate: null,
                content_type: "image/jpg",
                quality: sources[0]?.width + "p" || "JPG",
                url: sources[0]?.url,
              },
            ],
          },
        ];
        return mediaDetails;
      }
    } else if (mediaElement.tagName.toLowerCase() === "gallery-carousel") {
      const imagesListNode = mediaElement.querySelectorAll("ul li");
      if (!imagesListNode) {
        mediaDetails = null;
        return;
      }
      const imagesList = Array.from(imagesListNode);
      if (!imagesList) {
        mediaDetails = null;
        return;
      }
      mediaDetails = imagesList.map((image) => {
        const srcset =
          image.querySelector("img")?.getAttribute("srcset") ||
          image.querySelector("img")?.getAttribute("data-lazy-srcset");
        if (!srcset) {
          mediaDetails = null;
          return;
        }
        const sources = srcset
          .split(",")
          ?.map((src) => {
            const [url, width] = src?.trim()?.split(" ");
            return { url, width: parseInt(width) };
          })
          ?.sort((a, b) => b.width - a.width);
        return {
          type: "photo",
          thumb: sources[sources.length - 1]?.url,
          duration: null,
          has_audio: null,
          variants: [
            {
              bitrate: null,
              content_type: "image/jpg",
              quality: sources[0]?.width + "p" || "JPG",
              url: sources[0]?.url,
            },
          ],
        };
      });
      return mediaDetails;
    }
  }
}
function createDownloadButton(body) {
  const btnClone = downloadBtn.cloneNode(true);
  btnClone.addEventListener("click", (event) => {
    event.preventDefault();
    const mediaDetails = getLinkFromDOM();
    if (!mediaDetails) {
      RedditDownloader.instagramPostJson("");
      console.log(JSON.stringify(""));
      return;
    }
     RedditDownloader.instagramPostJson(JSON.stringify(mediaDetails),"Reddit");
    console.log(JSON.stringify(mediaDetails));
  });
  if (!body.parentNode.querySelector(".download-btn")) {
    body.parentNode.appendChild(btnClone);
  }
}
function addDownloadButtonToPage() {
  const body = document.querySelector("body");
  if (validateUrl()) {
    createDownloadButton(body);
  } else {
    const downloadBtn = document.querySelectorAll(".download-btn");
    if (downloadBtn) {
      downloadBtn.forEach((element) => {
        element.remove();
      });
    }
  }
}
function validateUrl() {
  const currentUrl = window.location.href;
  if (!currentUrl.includes("/comments/")) {
    return false;
  }
  return true;
}
window.addEventListener("popstate", addDownloadButtonToPage);
window.addEventListener("hashchange", addDownloadButtonToPage);
window.addEventListener("pushState", addDownloadButtonToPage);
window.addEventListener("replaceState", addDownloadButtonToPage);
addDownloadButtonToPage();
        
         """
}
