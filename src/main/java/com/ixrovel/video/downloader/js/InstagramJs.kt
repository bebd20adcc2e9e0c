/*
 * Injects a JavaScript program into an Android WebView showing Instagram that adds download
 * buttons to posts and to post or reel pages. loadScript looks up the script text through
 * RemotConfigUtils under KEY, passing DEFAULT along with it, and stores the result in script.
 * getScript then runs whatever script holds in the current page. In the page, a click resolves a
 * post shortcode and calls InstaDownloader.instagramPostLoader. It then fetches the post's JSON,
 * reshapes it into a media list and passes that to InstaDownloader as a JSON string, or passes the
 * raw URL if any step fails.
 */
package com.ixrovel.video.downloader.js

import android.webkit.WebView

import com.ixrovel.themelibrary.RemotConfigUtils

/**
 * Holds one piece of shared state, script: loadScript overwrites it and getScript reads it, so the
 * page receives whatever text was loaded last. In the page, buttons come from two paths.
 * addDownloadButtonToPost scans every article at start-up and again on each downward scroll.
 * checkUrlAndAddButton adds one button to main when the page URL is a post or reel, and reruns on
 * popstate, hashchange and the synthetic pushState and replaceState events. The history wrapper
 * dispatches only after the real call returns, so location.href already shows the new page when
 * checkUrlAndAddButton reads it.
 */
object InstagramJs {
  /** Browsers send no pushState or replaceState event; both scripts wrap the history calls to send them. */
  private const val HISTORY_EVENTS = """["pushState", "replaceState"].forEach((type) => {
  const original = history[type];
  history[type] = function () {
    const result = original.apply(this, arguments);
    window.dispatchEvent(new Event(type));
    return result;
  };
});"""
  private const val DEFAULT = """const isImageEnabled = true;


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
  "position: absolute;right: 10px;top: 50%;transform: translateY(-50%); z-index: 9999; cursor: pointer;"
);
downloadBtn.appendChild(imgNode);


const validUrl =
  /^https:\/\/(?:www\.)?instagram\.com\/(?:reels?|p)\/([a-zA-Z0-9_-]+)/;


function getFormattedJson(postJson) {
  let isLogin = false;


  if (!postJson.graphql || postJson.items) {
    isLogin = true;
  }


  if (!isLogin) {
    if (postJson.graphql.shortcode_media.__typename === "GraphImage") {
      return [
        {
          type: "photo",
          thumb: postJson.graphql.shortcode_media.display_url,
          duration: null,
          variants: [
            {
              bitrate: null,
              content_type: "image/jpg",
              quality: postJson.graphql.shortcode_media.dimensions.height + "p",
              url: postJson.graphql.shortcode_media.display_url,
            },
          ],
        },
      ];
    } else if (postJson.graphql.shortcode_media.__typename === "GraphVideo") {
      return [
        {
          type: "video",
          thumb: postJson.graphql.shortcode_media.display_url,
          duration: postJson.graphql.shortcode_media.video_duration,
          variants: [
            {
              bitrate: null,
              content_type: "video/mp4",
              quality: postJson.graphql.shortcode_media.dimensions.height + "p",
              url: postJson.graphql.shortcode_media.video_url,
            },
          ],
        },
      ];
    } else {
      const mediaDetails =
        postJson.graphql.shortcode_media.edge_sidecar_to_children.edges.map(
          (post) => {
            if (post.node.__typename === "GraphImage") {
              return {
                type: "photo",
                thumb: post.node.display_url,
                duration: null,
                variants: [
                  {
                    bitrate: null,
                    content_type: "image/jpg",
                    quality: post.node.dimensions.height + "p",
                    url: post.node.display_url,
                  },
                ],
              };
            } else {
              return {
                type: "video",
                thumb: post.node.display_url,
                duration: null,
                variants: [
                  {
                    bitrate: null,
                    content_type: "video/mp4",
                    quality: post.node.dimensions.height + "p",
                    url: post.node.video_url,
                  },
                ],
              };
            }
          }
        );


      return mediaDetails;
    }
  } else {
    if (postJson.items[0].media_type === 1) {
      return [
        {
          type: "photo",
          thumb: postJson.items[0].image_versions2.candidates[0].url,
          duration: null,
          has_audio: postJson.items[0].music_metadata.audio_type ? true : false,
          variants: [{
          bitrate: null,
                content_type: "image/jpg",
                quality: "High",
                url: postJson.items[0].image_versions2.candidates[0].url,
          }],
        },
      ];
    } else if (postJson.items[0].media_type === 2) {
      return [
        {
          type: "video",
          thumb: postJson.items[0].image_versions2.candidates[0].url,
          duration: postJson.items[0].video_duration,
          has_audio: postJson.items[0].has_audio,
          variants: postJson.items[0].video_versions
            .map((variant) => {
              return {
                bitrate: null,
                content_type: "video/mp4",
                quality: variant.height + "p",
                url: variant.url,
              };
            })
            .filter(
              (variant, index, self) =>
                index === self.findIndex((v) => v.quality === variant.quality)
            ),
        },
      ];
    } else {
      const mediaDetails = postJson.items[0].carousel_media.map((post) => {
        if (post.media_type === 1) {
          return {
            type: "photo",
            thumb: post.image_versions2.candidates[0].url,
            duration: null,
            has_audio: postJson.items[0].music_metadata.audio_type
              ? true
              : false,
            variants: [{
          bitrate: null,
                content_type: "image/jpg",
                quality: "High",
                url: post.image_versions2.candidates[0].url,
          }],
          };
        } else {
          return {
            type: "video",
            thumb: post.image_versions2.candidates[0].url,
            duration: post.video_duration,
            has_audio: postJson.items[0].music_metadata.audio_type
              ? true
              : false,
            variants: post.video_versions
              .map((variant) => {
                return {
                  bitrate: null,
                  content_type: "video/mp4",
                  quality: variant.height + "p",
                  url: variant.url,
                };
              })
              .filter(
                (variant, index, self) =>
                  index === self.findIndex((v) => v.quality === variant.quality)
              ),
          };
        }
      });


      return mediaDetails;
    }
  }
}


async function getDataFromURL(url) {
  try {
    const match = url.match(validUrl);
    const newUrl =
      "https://www.instagram.com/p/" + match[1] + "/?__a=1&__d=dis";
    InstaDownloader.instagramPostLoader();
    const response = await fetch(newUrl);
    if (!response.ok) {
      throw new Error("Network Error");
    }
    const data = await response.json();
    const postDetails = getFormattedJson(data);
    InstaDownloader.instagramPostJson(JSON.stringify(postDetails));
    console.log(JSON.stringify(postDetails));
  } catch (error) {
    console.error("There was a problem with the fetch operation:", error);
    console.log(url);
    InstaDownloader.instagramPostUrl(url);
  }
}


function getLinkFromDOM(event) {
  event.preventDefault();
  const article = event.target.closest("article");
  if (!article) return;
  if (!isImageEnabled) {
    const video = article.querySelector("video");
    if (!video) return;
  }
  const a = article.querySelectorAll("a");
  for (let i = 0; i < a.length; i++) {
    const match = a[i].href.match(validUrl);
    if (match && !a[i].href.includes("reels/audio")) {
      console.log(match[0]);
      getDataFromURL(match[0]);
      break;
    }
  }
}


function getLinkFromPageUrl(event) {
  event.preventDefault();
  let flag = true;
  const main = document.querySelector("main");
  if (!isImageEnabled) {
    const video = main.querySelector("video");
    if (!video) return;
  }
  const a = main.querySelectorAll("a");
  for (let i = 0; i < a.length; i++) {
    const match = a[i].href.match(validUrl);
    if (match && !a[i].href.includes("reels/audio")) {
      console.log(match[0]);
      flag = false;
      getDataFromURL(match[0]);
      break;
    }
  }
  if (flag) {
    getDataFromURL(window.location.href);
  }
}


function createDownloadButton(article) {
  const btnClone = downloadBtn.cloneNode(true);
  btnClone.addEventListener("click", getLinkFromDOM);
  if (!article.querySelector(".download-btn")) {
    article.appendChild(btnClone);
  }
}


function addDownloadButtonToPost() {
  const posts = document.querySelectorAll("article");
  posts.forEach((article) => {
    if (!isImageEnabled) {
      const video = article.querySelector("video");
      if (!video) return;
    }
    article.setAttribute("style", "position: relative");
    const linksNode = article.querySelectorAll("a");
    const linksArray = Array.from(linksNode);
    const filterLinksNode = linksArray.filter(
      (link) => link.href.match(validUrl) && !link.href.includes("reels/audio")
    );
    if (filterLinksNode.length > 0) {
      createDownloadButton(article);
    }
  });
}


let lastScrollTop = 0;
function checkForNewPostsOnScroll() {
  const scrollTop = window.scrollY || document.documentElement.scrollTop;
  if (scrollTop > lastScrollTop) {
    addDownloadButtonToPost();
  }
  lastScrollTop = scrollTop <= 0 ? 0 : scrollTop;
}


window.addEventListener("scroll", checkForNewPostsOnScroll);


function checkUrlAndAddButton() {
  const currentUrl = window.location.href;
  const match = currentUrl.match(validUrl);
  if (match) {
    const main = document.querySelector("main");
    if (!isImageEnabled) {
      const video = main.querySelector("video");
      if (!video) return;
    }
    const btnClone = downloadBtn.cloneNode(true);
    btnClone.addEventListener("click", getLinkFromPageUrl);
    if (!main.querySelector(".download-btn")) {
      main.appendChild(btnClone);
    }
  }
}


$HISTORY_EVENTS


window.addEventListener("popstate", checkUrlAndAddButton);
window.addEventListener("hashchange", checkUrlAndAddButton);
window.addEventListener("pushState", checkUrlAndAddButton);
window.addEventListener("replaceState", checkUrlAndAddButton);


addDownloadButtonToPost();
checkUrlAndAddButton();"""

  /**
   * Script text that getScript injects; it starts out identical to DEFAULT, so injection works
   * even if loadScript never ran. In it, getFormattedJson reads shortcode_media when graphql is
   * present and items is absent: GraphImage gives one photo, GraphVideo gives one video, and
   * anything else gives the sidecar children. Otherwise it reads items[0]: media_type 1 is a
   * photo, 2 is a video, and anything else gives carousel_media. Quality is the height plus "p",
   * so heights 1080, 1080 and 720 give two "1080p" entries and one "720p", and the findIndex
   * filter keeps the first 1080p and the 720p. Item photos report quality "High", and carousel
   * children take has_audio from the parent's music_metadata.
   */
  private var script: String = """const isImageEnabled = true;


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
  "position: absolute;right: 10px;top: 50%;transform: translateY(-50%); z-index: 9999; cursor: pointer;"
);
downloadBtn.appendChild(imgNode);


const validUrl =
  /^https:\/\/(?:www\.)?instagram\.com\/(?:reels?|p)\/([a-zA-Z0-9_-]+)/;


function getFormattedJson(postJson) {
  let isLogin = false;


  if (!postJson.graphql || postJson.items) {
    isLogin = true;
  }


  if (!isLogin) {
    if (postJson.graphql.shortcode_media.__typename === "GraphImage") {
      return [
        {
          type: "photo",
          thumb: postJson.graphql.shortcode_media.display_url,
          duration: null,
          variants: [
            {
              bitrate: null,
              content_type: "image/jpg",
              quality: postJson.graphql.shortcode_media.dimensions.height + "p",
              url: postJson.graphql.shortcode_media.display_url,
            },
          ],
        },
      ];
    } else if (postJson.graphql.shortcode_media.__typename === "GraphVideo") {
      return [
        {
          type: "video",
          thumb: postJson.graphql.shortcode_media.display_url,
          duration: postJson.graphql.shortcode_media.video_duration,
          variants: [
            {
              bitrate: null,
              content_type: "video/mp4",
              quality: postJson.graphql.shortcode_media.dimensions.height + "p",
              url: postJson.graphql.shortcode_media.video_url,
            },
          ],
        },
      ];
    } else {
      const mediaDetails =
        postJson.graphql.shortcode_media.edge_sidecar_to_children.edges.map(
          (post) => {
            if (post.node.__typename === "GraphImage") {
              return {
                type: "photo",
                thumb: post.node.display_url,
                duration: null,
                variants: [
                  {
                    bitrate: null,
                    content_type: "image/jpg",
                    quality: post.node.dimensions.height + "p",
                    url: post.node.display_url,
                  },
                ],
              };
            } else {
              return {
                type: "video",
                thumb: post.node.display_url,
                duration: null,
                variants: [
                  {
                    bitrate: null,
                    content_type: "video/mp4",
                    quality: post.node.dimensions.height + "p",
                    url: post.node.video_url,
                  },
                ],
              };
            }
          }
        );


      return mediaDetails;
    }
  } else {
    if (postJson.items[0].media_type === 1) {
      return [
        {
          type: "photo",
          thumb: postJson.items[0].image_versions2.candidates[0].url,
          duration: null,
          has_audio: postJson.items[0].music_metadata.audio_type ? true : false,
          variants: [{
          bitrate: null,
                content_type: "image/jpg",
                quality: "High",
                url: postJson.items[0].image_versions2.candidates[0].url,
          }],
        },
      ];
    } else if (postJson.items[0].media_type === 2) {
      return [
        {
          type: "video",
          thumb: postJson.items[0].image_versions2.candidates[0].url,
          duration: postJson.items[0].video_duration,
          has_audio: postJson.items[0].has_audio,
          variants: postJson.items[0].video_versions
            .map((variant) => {
              return {
                bitrate: null,
                content_type: "video/mp4",
                quality: variant.height + "p",
                url: variant.url,
              };
            })
            .filter(
              (variant, index, self) =>
                index === self.findIndex((v) => v.quality === variant.quality)
            ),
        },
      ];
    } else {
      const mediaDetails = postJson.items[0].carousel_media.map((post) => {
        if (post.media_type === 1) {
          return {
            type: "photo",
            thumb: post.image_versions2.candidates[0].url,
            duration: null,
            has_audio: postJson.items[0].music_metadata.audio_type
              ? true
              : false,
            variants: [{
          bitrate: null,
                content_type: "image/jpg",
                quality: "High",
                url: post.image_versions2.candidates[0].url,
          }],
          };
        } else {
          return {
            type: "video",
            thumb: post.image_versions2.candidates[0].url,
            duration: post.video_duration,
            has_audio: postJson.items[0].music_metadata.audio_type
              ? true
              : false,
            variants: post.video_versions
              .map((variant) => {
                return {
                  bitrate: null,
                  content_type: "video/mp4",
                  quality: variant.height + "p",
                  url: variant.url,
                };
              })
              .filter(
                (variant, index, self) =>
                  index === self.findIndex((v) => v.quality === variant.quality)
              ),
          };
        }
      });


      return mediaDetails;
    }
  }
}


async function getDataFromURL(url) {
  try {
    const match = url.match(validUrl);
    const newUrl =
      "https://www.instagram.com/p/" + match[1] + "/?__a=1&__d=dis";
    InstaDownloader.instagramPostLoader();
    const response = await fetch(newUrl);
    if (!response.ok) {
      throw new Error("Network Error");
    }
    const data = await response.json();
    const postDetails = getFormattedJson(data);
    InstaDownloader.instagramPostJson(JSON.stringify(postDetails));
    console.log(JSON.stringify(postDetails));
  } catch (error) {
    console.error("There was a problem with the fetch operation:", error);
    console.log(url);
    InstaDownloader.instagramPostUrl(url);
  }
}


function getLinkFromDOM(event) {
  event.preventDefault();
  const article = event.target.closest("article");
  if (!article) return;
  if (!isImageEnabled) {
    const video = article.querySelector("video");
    if (!video) return;
  }
  const a = article.querySelectorAll("a");
  for (let i = 0; i < a.length; i++) {
    const match = a[i].href.match(validUrl);
    if (match && !a[i].href.includes("reels/audio")) {
      console.log(match[0]);
      getDataFromURL(match[0]);
      break;
    }
  }
}


function getLinkFromPageUrl(event) {
  event.preventDefault();
  let flag = true;
  const main = document.querySelector("main");
  if (!isImageEnabled) {
    const video = main.querySelector("video");
    if (!video) return;
  }
  const a = main.querySelectorAll("a");
  for (let i = 0; i < a.length; i++) {
    const match = a[i].href.match(validUrl);
    if (match && !a[i].href.includes("reels/audio")) {
      console.log(match[0]);
      flag = false;
      getDataFromURL(match[0]);
      break;
    }
  }
  if (flag) {
    getDataFromURL(window.location.href);
  }
}


function createDownloadButton(article) {
  const btnClone = downloadBtn.cloneNode(true);
  btnClone.addEventListener("click", getLinkFromDOM);
  if (!article.querySelector(".download-btn")) {
    article.appendChild(btnClone);
  }
}


function addDownloadButtonToPost() {
  const posts = document.querySelectorAll("article");
  posts.forEach((article) => {
    if (!isImageEnabled) {
      const video = article.querySelector("video");
      if (!video) return;
    }
    article.setAttribute("style", "position: relative");
    const linksNode = article.querySelectorAll("a");
    const linksArray = Array.from(linksNode);
    const filterLinksNode = linksArray.filter(
      (link) => link.href.match(validUrl) && !link.href.includes("reels/audio")
    );
    if (filterLinksNode.length > 0) {
      createDownloadButton(article);
    }
  });
}


let lastScrollTop = 0;
function checkForNewPostsOnScroll() {
  const scrollTop = window.scrollY || document.documentElement.scrollTop;
  if (scrollTop > lastScrollTop) {
    addDownloadButtonToPost();
  }
  lastScrollTop = scrollTop <= 0 ? 0 : scrollTop;
}


window.addEventListener("scroll", checkForNewPostsOnScroll);


function checkUrlAndAddButton() {
  const currentUrl = window.location.href;
  const match = currentUrl.match(validUrl);
  if (match) {
    const main = document.querySelector("main");
    if (!isImageEnabled) {
      const video = main.querySelector("video");
      if (!video) return;
    }
    const btnClone = downloadBtn.cloneNode(true);
    btnClone.addEventListener("click", getLinkFromPageUrl);
    if (!main.querySelector(".download-btn")) {
      main.appendChild(btnClone);
    }
  }
}


$HISTORY_EVENTS


window.addEventListener("popstate", checkUrlAndAddButton);
window.addEventListener("hashchange", checkUrlAndAddButton);
window.addEventListener("pushState", checkUrlAndAddButton);
window.addEventListener("replaceState", checkUrlAndAddButton);


addDownloadButtonToPost();
checkUrlAndAddButton();"""
    /**
     * Remote config key under which loadScript looks up replacement text for the injected script.
     */
    private const val KEY="instagram_download_script"

    /**
     * Does nothing when webView is null. Both calls go through javascript: URLs, which run their
     * text in the page that is currently loaded. The script acts only on the articles, the main
     * element and the URL present at that moment, plus later scroll and navigation events. It
     * therefore has an effect only once the Instagram page content exists.
     */
    fun getScript(webView: WebView?) {
        webView?.loadUrl("javascript:  (function prepareInstaVideo() {   " + script + "     })()")
        webView?.loadUrl("javascript:( window.onload=prepareInstaVideo;)()");
    }

    /**
     * Refreshes script from remote configuration and is the only code that writes it. getScript
     * calls made before this one injected the previous text, and pages already injected keep
     * running what they got.
     */
    fun loadScript(){
        // The returned text replaces the whole script, so it must itself define everything the
        // page needs. That includes the pushState and replaceState wrapper, because
        // $HISTORY_EVENTS is resolved only inside the Kotlin literals, not in fetched text.
        val instagram_download_script =
            RemotConfigUtils.getDownloadScriptVale(KEY, DEFAULT)
        // Stored without any check; the next getScript call injects exactly this text.
        script=instagram_download_script
    }
}
