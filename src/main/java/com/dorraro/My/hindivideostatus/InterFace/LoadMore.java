/*
 * Declares one no-argument callback, OnLoadMore, for implementers to supply.
 */
package com.dorraro.My.hindivideostatus.InterFace;

public interface LoadMore {
    void OnLoadMore();
}
