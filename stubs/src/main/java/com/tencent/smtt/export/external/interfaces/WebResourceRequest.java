// Stand-in for the Tencent X5 web SDK (com.tencent.smtt), which loads its own browser core: hands on to android.webkit.
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface WebResourceRequest {
    Uri getUrl();
}
