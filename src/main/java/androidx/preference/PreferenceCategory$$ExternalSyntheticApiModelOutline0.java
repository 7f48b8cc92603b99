/*
 * Static helpers each make one platform call: one sets an EditorInfo's accepted content MIME
 * types, the other builds a TouchDelegateInfo.
 */
package androidx.preference;

import android.view.inputmethod.EditorInfo;

import java.util.Map;

public final class PreferenceCategory$$ExternalSyntheticApiModelOutline0 {

  public static void m(EditorInfo editorInfo, String[] contentMimeTypes) {
    editorInfo.contentMimeTypes = contentMimeTypes;
  }

  public static android.view.accessibility.AccessibilityNodeInfo.TouchDelegateInfo
      m(Map region) {
    // The raw Map goes to the constructor unchecked.
    return new android.view.accessibility.AccessibilityNodeInfo.TouchDelegateInfo(region);
  }
}
