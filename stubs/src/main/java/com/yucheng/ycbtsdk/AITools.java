/* Stand-in for the YC band SDK's AITools (its on-phone ECG helper): only the init the code calls. */
package com.yucheng.ycbtsdk;

public class AITools {
    private static final AITools INSTANCE = new AITools();

    public static AITools getInstance() {
        return INSTANCE;
    }

    public void Init() {
    }
}
