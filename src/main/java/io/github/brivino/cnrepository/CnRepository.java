package io.github.brivino.cnrepository;

/**
 * 可选的国内仓库
 */
public enum CnRepository {
    /**
     * 阿里云公共仓库
     */
    ALIYUN("https://maven.aliyun.com/repository/public"),
    /**
     * No repository: the plugins leave the list alone.
     */
    NONE(null);

    private final String url;

    CnRepository(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSecure() {
        return url.startsWith("https://");
    }
}
