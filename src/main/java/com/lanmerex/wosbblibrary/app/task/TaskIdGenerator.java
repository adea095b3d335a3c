package com.lanmerex.wosbblibrary.app.task;

/**
 * Makes task ids such as "1005_2_1700000000000": the module, the scene type and the create time.
 */
public class TaskIdGenerator {
    public static String generate(int module, int scenesType, long createTime) {
        return module + "_" + scenesType + "_" + createTime;
    }
}
