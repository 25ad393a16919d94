/*
 * Stand-in for the Baidu map SDK's MKSuggestionResult, the search suggestion result. It appears only in MKSearchListener's
 * callbacks, which the app leaves empty, so it carries nothing.
 */
package com.baidu.mapapi;

public class MKSuggestionResult {
    MKSuggestionResult() {
    }
}
