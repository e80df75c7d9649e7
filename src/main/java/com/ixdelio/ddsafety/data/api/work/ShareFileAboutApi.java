/*
 * Declares an interface with no methods, so it defines no requests.
 */
package com.ixdelio.ddsafety.data.api.work;

public interface ShareFileAboutApi {

}
