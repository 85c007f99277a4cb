package cn.admob.admobgensdk.entity;

/** Stand-in for the ADMobGen SDK settings (cn.admob.admobgensdk, served by no registry); the stand-in SDK reads none. */
public class ADMobGenSdkConfig {
    public static class Builder {
        public Builder appId(String appId) {
            return this;
        }

        public Builder platforms(String[] platforms) {
            return this;
        }

        public ADMobGenSdkConfig build() {
            return new ADMobGenSdkConfig();
        }
    }
}
