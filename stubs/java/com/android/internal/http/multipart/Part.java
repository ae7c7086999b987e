// Stand-in for the platform's hidden multipart part (com.android.internal.http.multipart.Part), written
// from its callers (fragment.UserEditAvatarFragment, request.MultipartRequest). The work is handed
// on to commons-httpclient 3.1's Part, including the static sendParts and getLengthOfParts.
package com.android.internal.http.multipart;

/**
 * One part of a multipart/form-data body.
 */
public abstract class Part extends org.apache.commons.httpclient.methods.multipart.Part {
}
