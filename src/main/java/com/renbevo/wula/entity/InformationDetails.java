package com.renbevo.wula.entity;

/**
 * 资讯详情（GetInformationDetail 整个返回体），详情页按 id 打开网页。
 */
public class InformationDetails {
    private String id;

    public String getId() {
        return id;
    }
}
