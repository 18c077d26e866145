// Stand-in for Baidu's SearchResult: the error state of a search answer.
package com.baidu.mapapi.search.core;

public class SearchResult {
	public ERRORNO error;

	public enum ERRORNO {
		/**
		 * Only two of Baidu's error codes are defined here.
		 */
		NO_ERROR, RESULT_NOT_FOUND
	}
}
