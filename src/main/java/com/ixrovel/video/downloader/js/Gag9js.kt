/*
 * Injects a JavaScript snippet into an Android WebView. The snippet adds a clickable image button
 * beside the first picture or video of each article element on the loaded page. On click, it hands
 * the media's address to a page-global object named Gng9Downloader. The snippet text lives in
 * script and starts as DEFAULT; loadScript can replace it with a value obtained through
 * RemotConfigUtils under KEY. getScript wraps whatever script holds at that moment in an
 * immediately invoked function and runs it through a javascript: URL, so loadScript must be called
 * before getScript for a fetched value to take effect.
 */
package com.ixrovel.video.downloader.js

import android.webkit.WebView
import com.ixrovel.themelibrary.RemotConfigUtils

/**
 * A singleton, so script is one shared value for every WebView passed to getScript in the process.
 */
object Gag9js {


    /**
     * Lookup key passed to RemotConfigUtils.getDownloadScriptVale together with DEFAULT.
     */
    private const val KEY ="gag9_download_script"
    /**
     * The button is an img of class download-btn built from inline image data and absolutely
     * placed at the right edge of its parent, vertically centred. A click cancels the default
     * action. For a video, instagramPostLoader is called first, then each source child becomes one
     * variant: content_type is the type attribute before any semicolon, and quality is HD only for
     * an mp4 subtype. For example, "video/mp4; codecs=x" gives video/mp4 and HD, while
     * "video/webm" gives SD. The array goes to instagramPostJson as JSON with the tag 9gag. For a
     * picture, only the inner img src reaches process9GangImage, and the built array is only
     * logged.
     */
    private const val DEFAULT =" \n        \n        const downloadBtn = document.createElement(\"div\");\n" +
            "const imgNode = document.createElement(\"img\");\n" +
            "imgNode.setAttribute(\"class\", \"download-btn\");\n" +
            "imgNode.setAttribute(\n" +
            "  \"src\",\n" +
            "  \"data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAMkAAADJCAYAAACJxhYFAAAACXBIWXMAAC4jAAAuIwF4pT92AAAMAElEQVR4nO2dPW8kSRmAy7srIFobIz4FrIMhYBIbAkQA2rkEQbS+iIydTQhIbvYPnCz+wNnJSUQ3JkNCOu8vOFsiIMMjIV/iwBYSCWLYWXE6CXRnVPhtu+ejp6u7q7rr43mkkXel3Z7u9jzzflR11cbNzY0CgGIecG8A1vOI++OOaa+/o5TKv7aUUnu5N9R/3jQ8gWul1FXu76fy81wp9Vr/3L68eO37PQkR0i0LiAx78hqIDLsdnc6ZyHQlIiFPQ5CkBtNefyAyDCpGg664zoTRP7cvL849P1+vQBIDpr2+FmFfpHjq/QmXM1NKnYg4WpqrpgeMGSQpYNrr74sY+wFEiqZMlFJjLQ7CLIMkORITowiEWSB5SSSVGsorVTGK0E2A8fblxdjP02uHZCWZ9vpailGHXaiQmEl0OUwxuiQlybTX3xIxRkSN2rwSWU4dHd87kpBExjEOlFLPPTidWDgTWU5iv9CoJUGOVtBjMKOYZYlSEuToBB1ZDmJMw6KShJrDC7Qsw5gK/GgkkW7VIXJ4w5FEluDnjQUviYxzHEYyXSQ2ZlKvBD3OEqwkklrpuuMdD04H1hN0ChbkQ1cyC/ccQYJBR/nzaa8/CvHkg4okRI8oCC6qBCOJ1B5jppFEwUxECWJsJQhJJEy/58GpgF2OpbD3ugPmtSSSXuno8cyD0wE36Kn5+z6nX94W7pJenSJI9OxKUb/v64V6KYncsFPqj2TQA8Af+tr98i7dkpHzDzw4FeiG4+3Li6FP994rSaa9/phJiSBt4n1fCnpvJEEQWEAX9AMfROlcEulgUX/AKiYyntLpOmGdSoIgYMBMIkpnonTW3UIQMER3vk5lSKATOpEEQaAinYrSerqFINAAnXrttT0630UkQRCoi44oJ/JF2xqtSiJtXgSBJuxK6tWaKK1JwjgIWGRXVsVvhVYkkakmCAI2eSpfvM5xXrjLZMUP+XiAI164XmjCqSS56e4s8wMuecvlonjOJKHVCy3itDXssiY5RBBoiU2XhbwTSeThGQp1aJPdaa9/6OL9rKdbUof8xepBAcx52/YqLFYloQ4BD9D1yY7N51Bsp1sHCAIdsykr7FjDWiSRpUc/4hMCnmAt7bIiiaRZ+qGYJ37cHwB7aZetdGuEIOAZ1tKuxpGEbhZ4TuPReBuRxElvGsAS46bT6htJIrN72WEKfOaJlAO1qZ1uiZ1XTF6EAGg0t+tRg+tjh9sVfOFXP1Ff+vnbnb3/Z5d/VZ+8yyqxC2zKGF6t5VNrSSL7pAe5tZdrHn79G+rRj34R90WGyXM9t6vO+l11a5IDoggESK0mU2VJJIowwxdC5KnMDKlEnUhywMcDAqby57eSJEQRiIDK0aRqJCGKQAxU6nIZSyLjIt7uawdQgeeSFRlRJZIwLgIxYZwVVZHEq33sABqybzqny0gSmaPFVHiIiU3TL37TSEIUgRgxmjVSKokUOMz0hRh5YtIONokkzNGCmCnNkkwkoe0LMVNawK+VRFaEp2CHmNksCwRlkYQoAimAJAAlPFuXchVKIqkWI+yQCoUBYV0kqTzvHiBgaklCqgUpURgUVkoiC87R1YKU2CwaWCyKJKRakCIrsyckAbiHSAJQwu6qVvCSJFKP0PqFVFkKEKsiCVEEUmZv8dpXSbL0jwASgkgCUMLSs1NzkkjRwvgIJI3U5XcsRhJSLYAFD5AEYJm5NbkWJTFesAsgYubqciIJwDJzwWJxE58kIsmD72+pB9/5qpNjP/zmt50c15SNx19Wj372PSfHvnnzifrsz393cmzPmGteze2ZOO31m+1XHQgPf/wt9fj9P6iNx19J4XKt8e/f/lr95/d/iuRqSvlBtivWXbpVZQHh0NHfhm9+80t18+afqVxyYxITRHM3hytfkyRVtCOKOQkKovL1eV6SRhvChwiilJOoIKookiTZ2UKUYhIWRBVJkiyIskzigqiidCtpEOUeBJknL0nys38RBUFWQSRZIGVREGSOu24vkqwgRVEQZIm7UXckKSAlURBkPUiyhhREQZBykKSEmEVBEDOQxIAYRUEQc5DEkJhEQZBqIEkFYhAFQaqDJBUJWRQEqQeS1CBEURCkPkhSk5BEQZBazLL/lJfkPIxz94cQREGQ2tz5kJfkdTjn7w8+i4IgdiDdsoCPoiCIPfKSXIV+MV3ikygIYoU7H5DEIj6IgiDWWCkJNYkFuhQFQaxy58OdJNlCXNCcLkRBEOus7G6pfG8YmtGmKAjihOVIIhBNLNKGKAjihnxmtSgJxbtlXIqCIM64zh8YSVrAhSgI4pQ5DxYlOY3jGv3DpigI4py5soNI0iI2REGQViiWZPvy4ooOl1uaiIIgrbE2kig6XO6pIwqCtMfimOEqSahLWqCKKAjSKmeLb4YkHWIiCoK0zlImRbrVMetEQZBOWAoSS5JsX17o4fhJtLfAQ1aJgiCdUS6JQMrVMnlREKQzJhIk5ljcxz3jRCn1TvS3xDO0KP/64U9Tvw1dsjI4rIwk25cXRBJIEXNJhFd8TCAlti8vTlZd7jpJVv4HgEgpDApIAnBL4ee9UBJawZAY1SURDvmkQAK8WtX6zShqAWdouz6I6R5tfO2L6uHedz04kzD5/G//UJ9/HN3COmtLi7WSaLumvb4uaJ5ZP62O0II8fp/GXV0+/d276tOP/xjmya9mViaJyTKnFPAQMyfrUi1lIsn25cWYB7EgYsZll2a6YHbpgQAC5NpkdompJHS5IEaMPtdGksiz71S7EBMz0wypyv4kRBOIiXFZwZ5hLInkbtcG/xQgBIy/9KvudHXArx8i4FhKCCMqSSLtYKIJhE6lL/s6eyYSTSBkKkURVUcSogkETuUv+bq77xJNIEQqRxFVVxKiCQRKrS/3sqny6xgqpT4K7V7pqd56JivU47+TYJ/DO6oTRTQbNzc3td912uvrsZOntQ8A0A56dH3HdPBwkbo1ScaQXzIEwEFdQVRTSSR8HfEpAY/RqzI2mlLVNJIoKYYo4sFXGmc7jSWRMDbiIwIecrS4IU8dbESSbOU7ptKDT1zbGs+zIokw5DFf8Ihhk2I9jzVJ5ITodoEPHNlc9N1mJMnSrmObxwSoyMT2tCmrkggjul3QIdbSrAzrksgJ7ts+LoABL210sxZxEUmyfbBfujg2QAHHTQcNi3AiiboV5ZD6BFpi4nKszpkkwojtG8AxMxd1SJ5Gs4BNmPb6O7I3/KbTN4JUecv1Hp+uI0k2CXLAQCM44EUbm+A6l0TdF/LM7wKbHMkTss5xnm7lmfb6w9g2BYJO0J2s1mZ3tBJJMsR8nj+BJrQqiGpbEnUryojWMNTEaau3iNYlUbeiDBEFKqIFGbhs9RbRiSQKUaAanQmiupREIQqYcdalIKrt7lYR015fF/TPOz8R8I3Wi/RVdBpJMuRGvPDhXMAbvBBE+SKJum8PIwoomfLuzVOuXqRbeaa9/p5S6pS5Xkmipy6N2hpJN8U7SdT9pEj9KPCuB6cD7TCTAt36Q1NN8SbdypObFMkyRWkwkbV6vRNE+RpJ8kx7fT3C+p4/ZwSWOZJZGN7ivSTqVpSB7Ln9xIPTATtkD0ud+H4/vUy3FpFnBvZIv6JBDxDuhSCICiWS5JHp9od0v4LlpasFG1wRnCTqvvs1ZgOhoDiT9q6Xxfk6gpQkg6gSBDPZRCeo6JEnaEnUrShbIgpzv/zjlUSPWnsV+kLwkmRIB+yAFMwLJiKH80Ua2iAaSTIkBTugXdwJ15JaeTWtpCnRSZIx7fUP5FFP6hX3zCTlPezyuQ9XRCuJuq9XRsjijKjlyIhakoycLEPSMCtcixzjmOXISEKSPFKzjJhhXIszESOqmqOM5CTJkG7YkNZxKTN5bOEwxIFAGyQrSYakYkN5EV3umUhKdZJCSrWO5CXJI09FDmWnrhRrl4lM9zkJfQDQJkhSgAizL6+YI8yZpFOIUQCSGCAp2b48LTkIPMpMZA2B/79ST6VMQJIayCzkgTzjsufxVJiZbKB0mv1EiuogiSUkPdOvTKCtltM0nTZdyUsLcU76ZAckcYykanvyLoPcu+3IyxT9wc+iQCaDimUSoc8gCUAJQTzjDtAZSqn/AaoQkH1OpVtgAAAAAElFTkSuQmCC\"\n" +
            ");\n" +
            "imgNode.setAttribute(\"width\", \"50\");\n" +
            "imgNode.setAttribute(\"height\", \"50\");\n" +
            "imgNode.setAttribute(\n" +
            "  \"style\",\n" +
            "  \"position: absolute;right: 10px;top: 50%;transform: translateY(-50%);width: 50px;cursor: pointer;\"\n" +
            ");\n" +
            "downloadBtn.appendChild(imgNode);\n" +
            "\n" +
            "function getLinkFromDOM(event, mediaElement) {\n" +
            "  event.preventDefault();\n" +
            "  if (mediaElement.tagName.toLowerCase() === \"video\") {\n" +
            "     Gng9Downloader.instagramPostLoader();\n" +
            "    const sourceNode = mediaElement.querySelectorAll(\"source\");\n" +
            "    if (!sourceNode) {\n" +
            "        Gng9Downloader.instagramPostJson(\"\");\n" +
            "      return;\n" +
            "    }\n" +
            "    const source = Array.from(sourceNode);\n" +
            "\n" +
            "    const mediaDetails = [\n" +
            "      {\n" +
            "        type: \"video\",\n" +
            "        thumb: mediaElement.getAttribute(\"poster\"),\n" +
            "        duration: null,\n" +
            "        variants: source.map((source) => {\n" +
            "          return {\n" +
            "            bitrate: null,\n" +
            "            content_type: source.getAttribute(\"type\")?.split(\";\")[0],\n" +
            "            quality: source.getAttribute(\"type\")?.split(\"/\")[1]?.split(\";\")[0] === \"mp4\"?\"HD\":\"SD\" ,\n" +
            "            url: source.getAttribute(\"src\"),\n" +
            "          };\n" +
            "        }),\n" +
            "      },\n" +
            "    ];\n" +
            "     \n" +
            "     Gng9Downloader.instagramPostJson(JSON.stringify(mediaDetails),\"9gag\");\n" +
            "\n" +
            "    console.log(JSON.stringify(mediaDetails));\n" +
            "  } else if (mediaElement.tagName.toLowerCase() === \"picture\") {\n" +
            "    const mediaDetails =  [{\n" +
            "      type: \"photo\",\n" +
            "      thumb: mediaElement.querySelector(\"source\")?.getAttribute(\"srcset\"),\n" +
            "      duration: null,\n" +
            "      has_audio: null,\n" +
            "      variants: [\n" +
            "        {\n" +
            "          bitrate: null,\n" +
            "          content_type: \"image/jpg\",\n" +
            "          quality: \"HD\",\n" +
            "          url: mediaElement.querySelector(\"img\")?.getAttribute(\"src\"),\n" +
            "        },\n" +
            "      ],\n" +
            "    }];\n" +
            "    Gng9Downloader.process9GangImage(mediaElement.querySelector(\"img\")?.getAttribute(\"src\"));\n" +
            "    console.log(JSON.stringify(mediaDetails));\n" +
            "  }\n" +
            "}\n" +
            "\n" +
            "function createDownloadButton(mediaElement) {\n" +
            "  const btnClone = downloadBtn.cloneNode(true);\n" +
            "  btnClone.addEventListener(\"click\", function (event) {\n" +
            "    getLinkFromDOM(event, mediaElement);\n" +
            "  });\n" +
            "  if (!mediaElement.parentNode.querySelector(\".download-btn\")) {\n" +
            "    mediaElement.parentNode.appendChild(btnClone);\n" +
            "  }\n" +
            "}\n" +
            "\n" +
            "function addDownloadButtonToPost() {\n" +
            "  const posts = document.querySelectorAll(\"article\");\n" +
            "  posts.forEach((article) => {\n" +
            "    const mediaElement = article.querySelector(\"picture, video\");\n" +
            "\n" +
            "    if (mediaElement) {\n" +
            "      createDownloadButton(mediaElement);\n" +
            "    }\n" +
            "  });\n" +
            "}\n" +
            "\n" +
            "let lastScrollTop = 0;\n" +
            "function checkForNewPostsOnScroll() {\n" +
            "  const scrollTop = window.scrollY || document.documentElement.scrollTop;\n" +
            "  if (scrollTop > lastScrollTop) {\n" +
            "    addDownloadButtonToPost();\n" +
            "  }\n" +
            "  lastScrollTop = scrollTop <= 0 ? 0 : scrollTop;\n" +
            "}\n" +
            "\n" +
            "window.addEventListener(\"scroll\", checkForNewPostsOnScroll);\n" +
            "addDownloadButtonToPost();\n" +
            "        \n" +
            "         "

    /**
     * Starts as DEFAULT and is read again by every getScript call, so a loadScript call changes
     * only injections made after it.
     */
    private var script = DEFAULT

    /**
     * Does nothing when view is null; despite its name it returns nothing and only triggers
     * execution in the page currently loaded in view.
     */
    fun getScript(view: WebView?){

        // The script text is placed verbatim as the body of an immediately invoked function, so
        // its top-level const, let and function names stay local to each run. Each run scans every
        // article at once and adds its own scroll listener, so calling this twice on one page
        // leaves two listeners. A clone is appended only when the media's parent holds no
        // .download-btn yet, which keeps one button per parent across repeated scans. Rescans
        // happen only while the offset grows: 0 to 300 rescans, 300 to 200 does not, and a
        // negative offset is stored as 0.
        view?.loadUrl("javascript:  (function prepare9GngVideo() {   $script     })()")
        view?.loadUrl("javascript:( window.onload=prepare9GngVideo;)()")


    }
    fun loadScript(){
        // Overwrites script with what RemotConfigUtils.getDownloadScriptVale returns for KEY,
        // passing DEFAULT as its second argument; nothing is injected here, so an already loaded
        // page keeps the earlier snippet until getScript runs again.
        script = RemotConfigUtils.getDownloadScriptVale(KEY, DEFAULT)
    }
}
