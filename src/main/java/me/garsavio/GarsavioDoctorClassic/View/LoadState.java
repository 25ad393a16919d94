package me.garsavio.GarsavioDoctorClassic.View;

/**
 * Chooses which of the list, empty view and progress bar a helper shows.
 */
public enum LoadState {
    /** Ready for use 可以使用*/
    IDLE,
    /** Loading something 正在载入*/
    LOADING,
    /** An error condition has occurred 有错*/
    ERROR,
    /** The container is empty 没有数据*/
    EMPTY,
    /** The data is being refreshed 正在更新*/
    REFRESH;
}
