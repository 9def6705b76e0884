/*
 * Response-bean contract; Subscriber checks getCode for success, passes getMessage to onError.
 */
package com.jalvotra.mp.data.server.net;

public interface IBaseInfo {
    String getCode();
    String getMessage();
}
