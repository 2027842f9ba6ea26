// Stand-in for the Baidu navigation SDK's BNGuideConfig (com.baidu.navisdk.adapter.struct, not served; native SDK): only the members this app calls.
package com.baidu.navisdk.adapter.struct;

import android.os.Bundle;

public class BNGuideConfig {
    final Bundle params;

    private BNGuideConfig(Bundle params) {
        this.params = params;
    }

    public static class Builder {
        private Bundle params = new Bundle();

        public Builder params(Bundle params) {
            this.params = params;
            return this;
        }

        public BNGuideConfig build() {
            return new BNGuideConfig(params);
        }
    }
}
