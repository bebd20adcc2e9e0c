/*
 * Injects a JavaScript snippet into a WebView that adds a download image button to posts showing
 * video thumbnails or media images, and to the media viewer. When a button is clicked, the snippet
 * hands that post's status URL to a page object named TwitterDownloader. The script text lives in
 * one shared field that starts as the bundled default, and loadScript overwrites it with whatever
 * the remote-config lookup returns. getScript reads that field each time it injects, so calling
 * loadScript first decides which version a page receives.
 */
package com.ixrovel.video.downloader.js

import android.webkit.WebView
import com.ixrovel.themelibrary.RemotConfigUtils

/**
 * As a singleton, the script field below is one value shared by every WebView this code injects
 * into.
 */
object TwitterJs {
    /**
     * Holds the bundled script until loadScript runs, so any injection made before loadScript gets
     * DEFAULT.
     */
    private var script = DEFAULT

    /**
     * The remote-config key under which a replacement script can be supplied; it is passed to the
     * lookup together with DEFAULT.
     */
    private const val KEY = "x_download_script"

    /**
     * The page script that getScript runs. It clones one 50x50 image button of class download-btn
     * into each post (article) that has an img source containing video_thumb or media, skipping
     * posts that already hold a .download-btn. A click passes the post's first link whose href
     * contains status to TwitterDownloader.processTwitterVideo, so the page must expose that
     * object. When the URL matches mediaViewer?currentTweet=ID, checked at run time and on each
     * popstate, a clone goes into main and its click sends a status URL built from ID. For
     * example, ID 123 gives a URL ending /i/status/123.
     */
    private const val DEFAULT = " \n        \n        const downloadBtn = document.createElement('div');\n" +
            "const imgNode = document.createElement('img');\n" +
            "imgNode.setAttribute(\"class\", \"download-btn\");\n" +
            "imgNode.setAttribute(\"src\", \"data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAMkAAADJCAYAAACJxhYFAAAACXBIWXMAAC4jAAAuIwF4pT92AAAMAElEQVR4nO2dPW8kSRmAy7srIFobIz4FrIMhYBIbAkQA2rkEQbS+iIydTQhIbvYPnCz+wNnJSUQ3JkNCOu8vOFsiIMMjIV/iwBYSCWLYWXE6CXRnVPhtu+ejp6u7q7rr43mkkXel3Z7u9jzzflR11cbNzY0CgGIecG8A1vOI++OOaa+/o5TKv7aUUnu5N9R/3jQ8gWul1FXu76fy81wp9Vr/3L68eO37PQkR0i0LiAx78hqIDLsdnc6ZyHQlIiFPQ5CkBtNefyAyDCpGg664zoTRP7cvL849P1+vQBIDpr2+FmFfpHjq/QmXM1NKnYg4WpqrpgeMGSQpYNrr74sY+wFEiqZMlFJjLQ7CLIMkORITowiEWSB5SSSVGsorVTGK0E2A8fblxdjP02uHZCWZ9vpailGHXaiQmEl0OUwxuiQlybTX3xIxRkSN2rwSWU4dHd87kpBExjEOlFLPPTidWDgTWU5iv9CoJUGOVtBjMKOYZYlSEuToBB1ZDmJMw6KShJrDC7Qsw5gK/GgkkW7VIXJ4w5FEluDnjQUviYxzHEYyXSQ2ZlKvBD3OEqwkklrpuuMdD04H1hN0ChbkQ1cyC/ccQYJBR/nzaa8/CvHkg4okRI8oCC6qBCOJ1B5jppFEwUxECWJsJQhJJEy/58GpgF2OpbD3ugPmtSSSXuno8cyD0wE36Kn5+z6nX94W7pJenSJI9OxKUb/v64V6KYncsFPqj2TQA8Af+tr98i7dkpHzDzw4FeiG4+3Li6FP994rSaa9/phJiSBt4n1fCnpvJEEQWEAX9AMfROlcEulgUX/AKiYyntLpOmGdSoIgYMBMIkpnonTW3UIQMER3vk5lSKATOpEEQaAinYrSerqFINAAnXrttT0630UkQRCoi44oJ/JF2xqtSiJtXgSBJuxK6tWaKK1JwjgIWGRXVsVvhVYkkakmCAI2eSpfvM5xXrjLZMUP+XiAI164XmjCqSS56e4s8wMuecvlonjOJKHVCy3itDXssiY5RBBoiU2XhbwTSeThGQp1aJPdaa9/6OL9rKdbUof8xepBAcx52/YqLFYloQ4BD9D1yY7N51Bsp1sHCAIdsykr7FjDWiSRpUc/4hMCnmAt7bIiiaRZ+qGYJ37cHwB7aZetdGuEIOAZ1tKuxpGEbhZ4TuPReBuRxElvGsAS46bT6htJIrN72WEKfOaJlAO1qZ1uiZ1XTF6EAGg0t+tRg+tjh9sVfOFXP1Ff+vnbnb3/Z5d/VZ+8yyqxC2zKGF6t5VNrSSL7pAe5tZdrHn79G+rRj34R90WGyXM9t6vO+l11a5IDoggESK0mU2VJJIowwxdC5KnMDKlEnUhywMcDAqby57eSJEQRiIDK0aRqJCGKQAxU6nIZSyLjIt7uawdQgeeSFRlRJZIwLgIxYZwVVZHEq33sABqybzqny0gSmaPFVHiIiU3TL37TSEIUgRgxmjVSKokUOMz0hRh5YtIONokkzNGCmCnNkkwkoe0LMVNawK+VRFaEp2CHmNksCwRlkYQoAimAJAAlPFuXchVKIqkWI+yQCoUBYV0kqTzvHiBgaklCqgUpURgUVkoiC87R1YKU2CwaWCyKJKRakCIrsyckAbiHSAJQwu6qVvCSJFKP0PqFVFkKEKsiCVEEUmZv8dpXSbL0jwASgkgCUMLSs1NzkkjRwvgIJI3U5XcsRhJSLYAFD5AEYJm5NbkWJTFesAsgYubqciIJwDJzwWJxE58kIsmD72+pB9/5qpNjP/zmt50c15SNx19Wj372PSfHvnnzifrsz393cmzPmGteze2ZOO31m+1XHQgPf/wt9fj9P6iNx19J4XKt8e/f/lr95/d/iuRqSvlBtivWXbpVZQHh0NHfhm9+80t18+afqVxyYxITRHM3hytfkyRVtCOKOQkKovL1eV6SRhvChwiilJOoIKookiTZ2UKUYhIWRBVJkiyIskzigqiidCtpEOUeBJknL0nys38RBUFWQSRZIGVREGSOu24vkqwgRVEQZIm7UXckKSAlURBkPUiyhhREQZBykKSEmEVBEDOQxIAYRUEQc5DEkJhEQZBqIEkFYhAFQaqDJBUJWRQEqQeS1CBEURCkPkhSk5BEQZBazLL/lJfkPIxz94cQREGQ2tz5kJfkdTjn7w8+i4IgdiDdsoCPoiCIPfKSXIV+MV3ikygIYoU7H5DEIj6IgiDWWCkJNYkFuhQFQaxy58OdJNlCXNCcLkRBEOus7G6pfG8YmtGmKAjihOVIIhBNLNKGKAjihnxmtSgJxbtlXIqCIM64zh8YSVrAhSgI4pQ5DxYlOY3jGv3DpigI4py5soNI0iI2REGQViiWZPvy4ooOl1uaiIIgrbE2kig6XO6pIwqCtMfimOEqSahLWqCKKAjSKmeLb4YkHWIiCoK0zlImRbrVMetEQZBOWAoSS5JsX17o4fhJtLfAQ1aJgiCdUS6JQMrVMnlREKQzJhIk5ljcxz3jRCn1TvS3xDO0KP/64U9Tvw1dsjI4rIwk25cXRBJIEXNJhFd8TCAlti8vTlZd7jpJVv4HgEgpDApIAnBL4ee9UBJawZAY1SURDvmkQAK8WtX6zShqAWdouz6I6R5tfO2L6uHedz04kzD5/G//UJ9/HN3COmtLi7WSaLumvb4uaJ5ZP62O0II8fp/GXV0+/d276tOP/xjmya9mViaJyTKnFPAQMyfrUi1lIsn25cWYB7EgYsZll2a6YHbpgQAC5NpkdompJHS5IEaMPtdGksiz71S7EBMz0wypyv4kRBOIiXFZwZ5hLInkbtcG/xQgBIy/9KvudHXArx8i4FhKCCMqSSLtYKIJhE6lL/s6eyYSTSBkKkURVUcSogkETuUv+bq77xJNIEQqRxFVVxKiCQRKrS/3sqny6xgqpT4K7V7pqd56JivU47+TYJ/DO6oTRTQbNzc3td912uvrsZOntQ8A0A56dH3HdPBwkbo1ScaQXzIEwEFdQVRTSSR8HfEpAY/RqzI2mlLVNJIoKYYo4sFXGmc7jSWRMDbiIwIecrS4IU8dbESSbOU7ptKDT1zbGs+zIokw5DFf8Ihhk2I9jzVJ5ITodoEPHNlc9N1mJMnSrmObxwSoyMT2tCmrkggjul3QIdbSrAzrksgJ7ts+LoABL210sxZxEUmyfbBfujg2QAHHTQcNi3AiiboV5ZD6BFpi4nKszpkkwojtG8AxMxd1SJ5Gs4BNmPb6O7I3/KbTN4JUecv1Hp+uI0k2CXLAQCM44EUbm+A6l0TdF/LM7wKbHMkTss5xnm7lmfb6w9g2BYJO0J2s1mZ3tBJJMsR8nj+BJrQqiGpbEnUryojWMNTEaau3iNYlUbeiDBEFKqIFGbhs9RbRiSQKUaAanQmiupREIQqYcdalIKrt7lYR015fF/TPOz8R8I3Wi/RVdBpJMuRGvPDhXMAbvBBE+SKJum8PIwoomfLuzVOuXqRbeaa9/p5S6pS5Xkmipy6N2hpJN8U7SdT9pEj9KPCuB6cD7TCTAt36Q1NN8SbdypObFMkyRWkwkbV6vRNE+RpJ8kx7fT3C+p4/ZwSWOZJZGN7ivSTqVpSB7Ln9xIPTATtkD0ud+H4/vUy3FpFnBvZIv6JBDxDuhSCICiWS5JHp9od0v4LlpasFG1wRnCTqvvs1ZgOhoDiT9q6Xxfk6gpQkg6gSBDPZRCeo6JEnaEnUrShbIgpzv/zjlUSPWnsV+kLwkmRIB+yAFMwLJiKH80Ua2iAaSTIkBTugXdwJ15JaeTWtpCnRSZIx7fUP5FFP6hX3zCTlPezyuQ9XRCuJuq9XRsjijKjlyIhakoycLEPSMCtcixzjmOXISEKSPFKzjJhhXIszESOqmqOM5CTJkG7YkNZxKTN5bOEwxIFAGyQrSYakYkN5EV3umUhKdZJCSrWO5CXJI09FDmWnrhRrl4lM9zkJfQDQJkhSgAizL6+YI8yZpFOIUQCSGCAp2b48LTkIPMpMZA2B/79ST6VMQJIayCzkgTzjsufxVJiZbKB0mv1EiuogiSUkPdOvTKCtltM0nTZdyUsLcU76ZAckcYykanvyLoPcu+3IyxT9wc+iQCaDimUSoc8gCUAJQTzjDtAZSqn/AaoQkH1OpVtgAAAAAElFTkSuQmCC\");\n" +
            "imgNode.setAttribute(\"width\", \"50\");\n" +
            "imgNode.setAttribute(\"height\", \"50\");\n" +
            "imgNode.setAttribute(\"style\", \"position: absolute;right: 10px;bottom: 50px; z-index: 9999; cursor: pointer;\");\n" +
            "\n" +
            "downloadBtn.appendChild(imgNode);\n" +
            "\n" +
            "function handleDownloadClick1(event) {\n" +
            "    event.preventDefault();\n" +
            "    const article = event.target.closest('article');\n" +
            "    if (!article) return;\n" +
            "\n" +
            "    const a = article.querySelectorAll('a');\n" +
            "    for (let i = 0; i < a.length; i++) {\n" +
            "        if (a[i].href.includes(\"status\")) {\n" +
            "            console.log(a[i].href);\n" +
            "            TwitterDownloader.processTwitterVideo(a[i].href);\n" +
            "\n" +
            "            break;\n" +
            "        }\n" +
            "    }\n" +
            "}\n" +
            "\n" +
            "function handleDownloadClick2(event) {\n" +
            "    event.preventDefault();\n" +
            "    const currentUrl = window.location.href;\n" +
            "    const regexPattern = /mediaViewer\\?currentTweet=([\\w-]+)/;\n" +
            "    const match = currentUrl.match(regexPattern);\n" +
            "    if (match && match[1]) {\n" +
            "        let url = 'https://twitter.com/i/status/'+match[1];\n" +
            "         TwitterDownloader.processTwitterVideo(url);\n" +
            "\n" +
            "        console.log(url);\n" +
            "    }\n" +
            "}\n" +
            "\n" +
            "function createDownloadButton(article) {\n" +
            "    const btnClone = downloadBtn.cloneNode(true);\n" +
            "    btnClone.addEventListener('click', handleDownloadClick1);\n" +
            "    if (!article.querySelector(\".download-btn\")) {\n" +
            "        article.appendChild(btnClone);\n" +
            "    }\n" +
            "}\n" +
            "\n" +
            "const posts = document.querySelectorAll('article');\n" +
            "posts.forEach(article => {\n" +
            "    const imgNode = article.querySelectorAll('img');\n" +
            "    const imgNodeArray = Array.from(imgNode);\n" +
            "    const filteredImgNode = imgNodeArray.filter((img) => (img.src.includes(\"video_thumb\") || img.src.includes(\"media\")));\n" +
            "    if (filteredImgNode.length > 0) {\n" +
            "        createDownloadButton(article);\n" +
            "    }\n" +
            "});\n" +
            "\n" +
            "let lastScrollTop = 0;\n" +
            "\n" +
            "function checkForNewPostsOnScroll() {\n" +
            "    const scrollTop = window.scrollY || document.documentElement.scrollTop;\n" +
            "    if (scrollTop > lastScrollTop) {\n" +
            "        const posts = document.querySelectorAll('article');\n" +
            "        posts.forEach(article => {\n" +
            "            const imgNode = article.querySelectorAll('img');\n" +
            "            const imgNodeArray = Array.from(imgNode);\n" +
            "            const filteredImgNode = imgNodeArray.filter((img) => (img.src.includes(\"video_thumb\") || img.src.includes(\"media\")));\n" +
            "            if (filteredImgNode.length > 0) {\n" +
            "                createDownloadButton(article);\n" +
            "            }\n" +
            "        });\n" +
            "    }\n" +
            "    lastScrollTop = scrollTop <= 0 ? 0 : scrollTop;\n" +
            "}\n" +
            "\n" +
            "window.addEventListener('scroll', checkForNewPostsOnScroll);\n" +
            "\n" +
            "function checkUrlAndAddButton() {\n" +
            "    const currentUrl = window.location.href;\n" +
            "    const regexPattern = /mediaViewer\\?currentTweet=([\\w-]+)/;\n" +
            "    const match = currentUrl.match(regexPattern);\n" +
            "    if (match && match[1]) {\n" +
            "        const main = document.querySelector('main');\n" +
            "        const btnClone = downloadBtn.cloneNode(true);\n" +
            "        btnClone.addEventListener('click', handleDownloadClick2);\n" +
            "        main.appendChild(btnClone);\n" +
            "    }\n" +
            "}\n" +
            "\n" +
            "window.addEventListener('popstate', checkUrlAndAddButton);\n" +
            "checkUrlAndAddButton();\n" +
            "        \n" +
            "    "

    /**
     * Returns nothing. It runs the stored script in view through two javascript: URLs, and a null
     * view skips both calls.
     */
    fun getScript(view: WebView?) {
        // Wrapping the script in a function expression that is invoked at once keeps its const and
        // let declarations local to this run, so injecting twice into one page does not redeclare
        // names at global scope. Each run scans posts once and then rescans on scroll only when
        // moving down. For example, scrolling from 0 to 300 rescans, moving back to 200 does not
        // but records 200, and a negative offset is recorded as 0.
        view?.loadUrl("javascript:  (function prepareTwitterVideo() {   $script     })()")
        // Issued as a separate javascript: URL after the script above has already run once. It
        // evaluates an assignment of prepareTwitterVideo to window.onload.
        view?.loadUrl("javascript:( window.onload=prepareTwitterVideo;)()")
    }

    // Replaces the bundled script with the remote-config value, falling back to the default.
    fun loadScript() {
        val downloadScriptVale = RemotConfigUtils.getDownloadScriptVale(KEY, DEFAULT)
        // Because getScript interpolates the field when it is called, only later injections see
        // this value. Pages that were already injected keep the script they were given, along with
        // the listeners it registered.
        script = downloadScriptVale
    }

}
