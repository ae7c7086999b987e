// Stand-in for the Qiyu customer-service SDK's session source (com.qiyukf.unicorn.api.ConsultSource),
// written from its caller (util.CustomerServiceUtil).
package com.qiyukf.unicorn.api;

/**
 * Where a customer-service session was opened from: a page address, its title and free-form
 * custom information.
 */
public class ConsultSource {

    public final String uri;
    public final String title;
    public final String custom;

    public ConsultSource(String uri, String title, String custom) {
        this.uri = uri;
        this.title = title;
        this.custom = custom;
    }
}
