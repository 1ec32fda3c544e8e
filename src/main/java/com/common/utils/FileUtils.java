/*
 * Wraps java.io and java.nio calls for appending, reading and writing text files, splitting and
 * joining paths, listing directory trees, and deleting, renaming or creating files. Most methods
 * catch their own exceptions, print the stack trace and return an empty string, null or nothing.
 * Callers therefore learn about a failure only from the return value or the state of the file
 * system. The name helpers first require that the path exists and treat only '/' as a separator,
 * while relativePath splits on the platform separator. createFile calls CreateDir first so that
 * missing parent folders exist before the file is created.
 */
package com.common.utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

public class FileUtils {

    //region 文件操作

    /**
     * 追加文件
     *
     * @param fileName   文件名
     * @param content    追加文件内容
     */
    public static void appendFileContent(String fileName, String content) {

        FileWriter writer = null;

        try {

            // 打开一个写文件器，构造函数中的第二个参数true表示以追加形式写文件
            File file = new File(fileName);

            // If the parent folder is missing, createNewFile throws; the catch prints the error
            // and nothing is written.
            if(!file.exists()) {
                file.createNewFile();
            }

            writer = new FileWriter(fileName, true);

            // FileWriter encodes with the platform default charset, unlike writeFileContent, which
            // takes an explicit charset.
            writer.write(content);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {


            if (writer != null) {
                try{
                    writer.close();
                }
                catch (IOException ex){
                    ex.printStackTrace();
                }
            }

        }
    }


    /**
     * 获取文件后缀名
     *
     * @param fileName
     * @return
     */
    public static String getFileExt(String fileName) {

        String result = "";

        //如果文件存在
        File file = new File(fileName);
        // For a path that does not exist, only a message is printed and the empty result is
        // returned.
        if (!file.exists()) {
            System.out.println("FileNotFound...Please Check the Filepath！");
        }
        else {

            //取文件名中最后一个'.'及其后面的字符串，没有'.'时为空
            int dot = fileName.lastIndexOf(".");
            // A dot counts only if it lies after the last '/', and the result keeps the dot. For
            // example, "dir/x.tar.gz" gives ".gz" while "a.b/c" gives "". Backslashes are not
            // treated as separators.
            result = dot > fileName.lastIndexOf("/") ? fileName.substring(dot) : "";
        }

        return result;
    }


    /**
     * 获取文件名（带后缀）
     *
     * @param fileName
     */
    public static String getFileName(String fileName) {
        String result = "";

        //如果文件存在
        File file = new File(fileName);
        if (!file.exists()) {
            System.out.println("FileNotFound...Please Check the Filepath！");
        }
        else {

            //文件名
            //应取文件名中最后一'/'后面的字符串，如果按照'/'读取，就取的是文件名了
            result =  fileName.substring(fileName.lastIndexOf("/") + 1);
        }

        return result;
    }

    /**
     * 获取无后缀名的文件名
     *
     * @param fileName
     */
    public static String getFileNameWithoutExt(String fileName) {

        //如果文件存在
        File file = new File(fileName);

        //文件名
        String  result = "";

        if (!file.exists()) {
            System.out.println("FileNotFound...Please Check the Filepath！");
        }
        else {
            //应取文件名中最后一'/'后面的字符串，如果按照'/'读取，就取的是文件名了
            int start = fileName.lastIndexOf("/")+1, dot = fileName.lastIndexOf(".");
            // "dir/x.tar.gz" has start 4 and dot 9, giving "x.tar". For "a.b/c" the dot at 1 comes
            // before start 4, so the name runs to the end and gives "c".
            result = fileName.substring(start, dot < start ? fileName.length() : dot);
        }

        return result;
    }

    /**
     * 文件目录合并
     *
     * @param paths 文件夹列表
     * @return
     */
    public static String pathCombine(String ... paths) {

        // At least one path is required: with no arguments, paths[0] throws
        // ArrayIndexOutOfBoundsException. Each later part is joined with the platform separator,
        // so ("a", "b", "c.txt") gives "a/b/c.txt" on Unix.
        File file = new File(paths[0]);

        for(int i = 1; i < paths.length; i++) {
            file = new File(file, paths[i]);
        }

        return file.getPath();
    }

    /**
     * 读取所有行，返回List<String>
     *
     * @param fileName 文件名
     * @param charset 字符集
     * @return
     */
    public static List<String> readAllLines(String fileName, String charset) {
        Path path = Paths.get(fileName);
        List<String> lines = null;
        try {
            // On an IOException the method returns null, not an empty list. An unknown charset
            // name throws from Charset.forName, and that exception is not caught.
            lines = Files.readAllLines(path, Charset.forName(charset));
        } catch (IOException e) {
            e.printStackTrace();
        }

        return lines;
    }

    /**
     * 读取所有行，返回List<String>
     * @param fileName 文件名
     * @return
     */
    public static List<String> readAllLines(String fileName) {

        return readAllLines(fileName, "utf-8");

    }

    /**
     * 读取文件，并返回字符串
     *
     * @param fileName 文件名
     * @param charset 字符集
     * @return
     */
    public static String readFileContent(String fileName, String charset) {
        // A null path, an empty path and a missing file all give the same empty result.
        if(fileName == null || fileName.equals("")){
            return "";

        }

        if(!new File(fileName).exists()){ // 判断文件是否存在，不存在时返回空字符串
            return "";
        }

        String content = "";
        File file = new File(fileName);

        BufferedReader reader = null;

        try{
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), charset));

            String tempString = null;

            while((tempString = reader.readLine()) != null){
                // readLine drops "\n" and "\r\n", and every line including the last gets "\n"
                // back. CRLF files therefore return LF endings, and a file without a final newline
                // gains one.
                content += tempString + "\n";
            }

        } catch (Exception e){
            // An unknown charset or a read error ends the loop; what was read so far is returned
            // after the stack trace is printed.
            e.printStackTrace();
        } finally {
            if (reader != null){
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return content;
    }

    /**
     * 读取文件，并返回字符串
     *
     * @param fileName 文件名
     * @return
     */
    public static String readFileContent(String fileName) {

        return readFileContent(fileName, "utf-8");
    }

    /**
     * 写文件
     *
     * @param fileName 文件名
     * @param content 文件内容
     * @param charset 字符集
     * @throws Exception
     */
    public static void writeFileContent(String fileName, String content, String charset) throws Exception{

        File file = new File(fileName);
        // This check sits outside the try, so an IOException here, such as a missing parent
        // folder, propagates to the caller.
        if(!file.exists()){ // 判断文件是否存在，不存在时创建文件
            file.createNewFile();
        }

        BufferedWriter writer = null;
        try{

            // Opening without append mode truncates the file, so existing content is replaced.
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), charset));
            writer.write(content);

        } catch (Exception e){
            // Errors while writing are only printed, so callers are not told of them despite the
            // throws clause.
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try{
                    writer.close();
                } catch (IOException e){
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 写文件
     *
     * @param fileName 文件名
     * @param content 文件内容
     * @throws Exception
     */
    public static void writeFileContent(String fileName, String content) throws Exception{
        writeFileContent(fileName, content, "utf-8");
    }

    /**
     * 创建文件夹（路径的父级文件夹）
     *
     * @param dirPath 文件夹路径
     * @return 是否新建了文件夹
     */
    public static boolean CreateDir(String dirPath) {

        File file = new File(dirPath);

        boolean result = true;

        // Works on the parent of dirPath, not dirPath itself, so CreateDir("a/b/c") makes a/b. It
        // returns false for a bare name with no parent or when the parent already exists. It
        // returns true after mkdirs without checking whether mkdirs succeeded.
        if (file.getParentFile() == null || file.getParentFile().exists()) {

            result = false;

        } else {

            file.getParentFile().mkdirs();

            result = true;
        }

        return result;
    }

    /**
     * 从文件路径获取父级文件路径
     * @param fileName 文件路径
     * @return
     */
    public static String FileFolderPath(String fileName) {

        // Backslash paths take priority over '/', and the part before the last backslash is
        // returned, so "C:\x\y.txt" gives "C:\x". A path with neither separator returns null.
        if(fileName.contains("\\")){
            String replaced = fileName.replace("\\", "*");
            return replaced.substring(0,replaced.lastIndexOf("*")).replace("*","\\");
        }
        else if(fileName.contains("/")){
            return fileName.substring(0,fileName.lastIndexOf("/"));
        }
        else {
            return null;
        }
    }

    /**
     * 列出文件夹下所有文件
     *
     * @param dir 文件夹
     *
     * @return
     */
    public static List<File> listAllFiles(File dir) {

        List<File> files = new ArrayList<File>();

        // listFiles returns null for a non-directory or on an I/O error, and that case yields an
        // empty list.
        File[] children = dir.listFiles();
        if (children != null) {

            for (File file : children) {

                // Directories are descended into and never added themselves, so only regular files
                // appear, in the order listFiles reports them.
                if (file.isDirectory()) {
                    files.addAll(listAllFiles(file));
                } else {
                    files.add(file);
                }
            }
        }

        return files;
    }


    /**
     * 列出文件夹下所有文件
     *
     * @param dir 文件夹
     * @return
     */
    public static List<File> listAllFiles(String dir) {

        return listAllFiles(new File(dir));
    }


    /**
     * 根据根目录，获取相对路径
     *
     * @param fileName
     * @param rootPath
     * @return
     */
    public static String relativePath(String fileName, String rootPath) {

        String split = File.separator;
        // Pattern.quote is needed because on Windows the separator is a backslash, which split
        // would otherwise read as a regex escape.
        String[] fileNames = fileName.split(Pattern.quote(split));
        String[] rootPaths = rootPath.split(Pattern.quote(split));
        // removeEmptyStrings copies the fixed-size Arrays.asList view into an ArrayList, which
        // lets remove(0) below work. It also drops the empty segments left by a leading separator
        // or a doubled one.
        List<String> fileList = removeEmptyStrings(Arrays.asList(fileNames));
        List<String> rootList = removeEmptyStrings(Arrays.asList(rootPaths));
        // A root with more segments than the file cannot be its prefix, so the file name is
        // returned unchanged.
        if (rootList.size() > fileList.size()) {
            return fileName;
        } else {

            int index = 0;
            for (int i = 0; i < rootList.size(); i++) {
                // Equal segments are counted position by position, and the count reaches
                // rootList.size() only if every root segment matches.
                if (Objects.equals(rootList.get(i), fileList.get(i))) {
                    index++;
                }
            }

            // 清除根目录部分
            if (index == rootList.size()) {
                // For file "/data/app/x/y.txt" and root "/data/app", the segments are [data, app,
                // x, y.txt] and [data, app], giving "x/y.txt" with no leading separator. A file
                // equal to the root gives an empty string.
                for (int i = 0; i < index; i++) {
                    fileList.remove(0);
                }
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < fileList.size(); i++) {
                    builder.append(fileList.get(i));
                    if (i != fileList.size() - 1) {
                        builder.append(split);
                    }
                }
                return builder.toString();
            } else {
                // A mismatched root returns an empty string, unlike the too-long root above, which
                // returns fileName.
                return "";
            }

        }
    }

    private static List<String> removeEmptyStrings(List<String> strings) {
        List<String> list = new ArrayList<>();
        for (String str : strings) {
            // 判断是否为空字符串
            if (str == null || Objects.equals(str, "")) {
                // 不做任何操作
            } else {
                list.add(str);
            }
        }
        return list;
    }

    /**
     * 删除文件
     *
     * @param fileName
     */
    public static void delete(String fileName) {

        try {
            // File.delete returns false instead of throwing for a missing file or a non-empty
            // directory, and that result is discarded.
            new File(fileName).delete();

        } catch (Exception ignored) {
        }

    }


    /**
     * 重命名文件
     *
     * @param oldName
     * @param newName
     */
    public static void rename(String oldName, String newName) {

        try {

            // renameTo reports failure through its boolean result, which is discarded here.
            new File(oldName).renameTo(new File(newName));

        } catch (Exception ignored) {
        }


    }

    /**
     * 创建文件
     *
     * @param fileName
     */
    public static void createFile(String fileName) {
        try {

            // 创建文件夹
            CreateDir(fileName);

            // 创建文件
            new File(fileName).createNewFile();

        } catch (IOException ignored) {
        }

    }
    //endregion
}
