/*
 * Works out the app's file root (external app files if available, otherwise internal), creates
 * named subfolders on demand, reads and writes UTF-8 text files, and splits chapter text into
 * non-blank lines and sentences. The folder helpers call mkdirs on every call, so callers can
 * write to the returned paths straight away.
 */
package com.dallafen.novelmatthew.utils;

import com.dallafen.novelmatthew.app.ArtApplication;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtConfigSource;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 应用缓存目录下的文件：章节正文、图片、语音数据和配置。
 */
public abstract class CacheFileUtils {

    /**
     * A sentence is a run of non-terminator characters followed by any terminators and closing
     * quotes. For example, "Hi!! Ok?" yields "Hi!!" and " Ok?", which splitSentences trims to
     * "Ok?".
     */
    private static final Pattern SENTENCE = Pattern.compile("[^。！？!?；;…]+[。！？!?；;…”」]*");

    public static File getCacheDir() {
        File dir = ArtApplication.getAppContext().getExternalFilesDir(null);
        // getExternalFilesDir returns null when external storage is unavailable, so internal files
        // are used instead.
        return dir != null ? dir : ArtApplication.getAppContext().getFilesDir();
    }

    private static File dir(String name) {
        File dir = new File(getCacheDir(), name);
        dir.mkdirs();
        return dir;
    }

    public static String getTtsDataDir() {
        return dir("tts").getAbsolutePath();
    }

    public static String getImageDir() {
        return dir("image").getAbsolutePath();
    }

    public static File getBookFile(int bookId) {
        // Only the "book" folder is created; the file itself is not.
        return new File(dir("book"), String.valueOf(bookId));
    }

    /**
     * book/书籍id/书源id/章节文件名
     */
    public static File getChapterCacheFile(String bookId, String siteId, String fileName) {
        File dir = new File(new File(dir("book"), bookId), siteId);
        // Creates both the book and site levels.
        dir.mkdirs();
        return new File(dir, fileName);
    }

    /**
     * 只有一行文字的文件，用于没有正文的章节
     */
    public static String getTextFilePath(String text) {
        // The file name is the hex hashCode, so the same text reuses one file. Different texts
        // with equal hashes share a file, and whichever was written first is kept because an
        // existing file is never rewritten.
        File file = new File(dir("text"), Integer.toHexString(text.hashCode()) + ".txt");
        if (!file.exists()) {
            writeFile(text, file.getParent(), file.getName());
        }
        return file.getAbsolutePath();
    }

    /**
     * 章节内容获取失败时显示的内容
     */
    public static String getPlaceholderPath() {
        return getTextFilePath("章节内容获取失败，请稍后重试");
    }

    public static String getBackupFileName() {
        // Resolution is one second, so two backups in the same second get the same name.
        return "backup_" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date()) + ".txt";
    }

    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // listFiles returns null for a regular file, so only directories recurse. Child results
        // are ignored, and a directory that keeps a child fails its own delete, which is what gets
        // returned.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    public static String readFile(String path) {
        try {
            // Any I/O error, including a missing file, yields null, which callers can tell apart
            // from an empty file's "".
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean writeFile(String content, String dirPath, String fileName) {
        File dir = new File(dirPath);
        dir.mkdirs();
        try {
            // Files.write with no options creates the file or truncates an existing one.
            Files.write(new File(dir, fileName).toPath(), content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 章节文件的非空行
     */
    public static List<String> loadChapterLines(String path, ArtConfigSource source) {
        List<String> lines = new ArrayList<>();
        String text = readFile(path);
        if (text == null) {
            return lines;
        }
        // Splits on \n or \r\n. A line is kept untrimmed when trimLine finds any content in it.
        for (String line : text.split("\r?\n")) {
            if (!trimLine(line).isEmpty()) {
                lines.add(line);
            }
        }
        return lines;
    }

    /**
     * 听书用：章节名在前，后面是正文的各行
     */
    public static List<String> readChapterLines(String path, String name, ArtConfigSource source) {
        List<String> lines = new ArrayList<>();
        // The chapter name is added first only when it is non-empty.
        if (name != null && !name.isEmpty()) {
            lines.add(name);
        }
        lines.addAll(loadChapterLines(path, source));
        return lines;
    }

    /**
     * 去掉两端的空白，包括全角空格
     */
    public static String trimLine(String line) {
        return line == null ? "" : line.replaceAll("^[\\s\u3000]+|[\\s\u3000]+$", "");
    }

    public static int getTextLength(String text) {
        return text == null ? 0 : text.length();
    }

    /**
     * 按句末标点切成句子，标点留在句子末尾
     */
    public static List<String> splitSentences(String text) {
        List<String> sentences = new ArrayList<>();
        // null gives an empty list. A lone "!!!" produces nothing because the pattern needs at
        // least one non-terminator character.
        Matcher m = SENTENCE.matcher(text == null ? "" : text);
        while (m.find()) {
            String s = trimLine(m.group());
            if (!s.isEmpty()) {
                sentences.add(s);
            }
        }
        return sentences;
    }
}
