/*
 * Aggregates one bundle of resource data: an appVersion string, a ResourceConfigs of settings, a
 * ResourceDomains of addresses, and two lists, one of ResourcePackage entries and one of
 * ResourceDownload entries. Each part is reached through a getter and setter that store and return
 * the reference itself, so any part may be null until it is set.
 */
package com.taltedex.taltedex.common.biz.api.entity.resource;

import java.util.List;

public class ResourceJsonInfo {
    private String appVersion;
    private ResourceConfigs configs;
    private ResourceDomains domains;
    private List<ResourcePackage> packageResources;
    private List<ResourceDownload> resources;

    public String getAppVersion() {
        return appVersion;
    }

    public ResourceConfigs getConfigs() {
        return configs;
    }

    public ResourceDomains getDomains() {
        return domains;
    }

    public List<ResourcePackage> getPackageResources() {
        return packageResources;
    }

    public List<ResourceDownload> getResources() {
        return resources;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setConfigs(ResourceConfigs configs) {
        this.configs = configs;
    }

    public void setDomains(ResourceDomains domains) {
        this.domains = domains;
    }

    public void setPackageResources(List<ResourcePackage> packageResources) {
        this.packageResources = packageResources;
    }

    public void setResources(List<ResourceDownload> resources) {
        this.resources = resources;
    }

    /**
     * Delegates to the nested objects' and lists' own toString, so the whole tree prints as one
     * string.
     */
    @Override
    public String toString() {
        return "ResourceJsonInfo{" +
                "appVersion='" + appVersion + '\'' +
                ", configs=" + configs +
                ", domains=" + domains +
                ", packageResources=" + packageResources +
                ", resources=" + resources +
                '}';
    }
}
