/*
 * Pairs a multipart field name with a file; NetworkHelper.postFile sends the file's own name as
 * the part's filename.
 */
package com.lanlenex.http.entity;

import java.io.File;

/**
 * 上传文件：表单字段名与文件
 */
public class FileEntity {

    private String key;
    private File file;

    public FileEntity(String key, File file) {
        this.key = key;
        this.file = file;
    }

    public String getKey() {
        return key;
    }

    public File getFile() {
        return file;
    }
}
