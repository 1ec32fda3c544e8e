/*
 * Exercises FileUtils inside a per-test temporary folder. It covers text writing, appending and
 * reading in the default charset and in named charsets, and splitting paths into name, extension
 * and folder. It also covers creating, renaming, deleting and listing files. Several name helpers
 * return an empty string when the file does not exist, so these tests create their files before
 * asking about names.
 */
package com.common.utils;

import static org.junit.Assert.*;

import java.io.File;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileUtilsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void writesAppendsAndReadsText() throws Exception {
        String name = new File(tmp.getRoot(), "a.txt").getPath();
        // readFileContent returns every line followed by a newline, so the appended second comes
        // back as second plus a newline. readAllLines returns the lines without terminators.
        FileUtils.writeFileContent(name, "第一行\n");
        FileUtils.appendFileContent(name, "second");
        assertEquals("第一行\nsecond\n", FileUtils.readFileContent(name));
        assertEquals(Arrays.asList("第一行", "second"), FileUtils.readAllLines(name));

        String gbk = new File(tmp.getRoot(), "gbk.txt").getPath();
        // In GBK each of the two Chinese characters takes two bytes, so a 4-byte file shows that
        // writeFileContent adds no newline of its own.
        FileUtils.writeFileContent(gbk, "中文", "GBK");
        assertEquals(4, new File(gbk).length());
        assertEquals("中文\n", FileUtils.readFileContent(gbk, "GBK"));
        assertEquals(Arrays.asList("中文"), FileUtils.readAllLines(gbk, "GBK"));

        // An empty, null or nonexistent name reads as an empty string instead of raising an
        // exception.
        assertEquals("", FileUtils.readFileContent(""));
        assertEquals("", FileUtils.readFileContent(null));
        assertEquals("", FileUtils.readFileContent(new File(tmp.getRoot(), "none.txt").getPath()));
    }

    @Test
    public void pathParts() throws Exception {
        String name = tmp.newFile("report.tar.gz").getPath();
        // Only the last dot counts, so the extension is .gz with its dot kept and the bare name is
        // report.tar.
        assertEquals(".gz", FileUtils.getFileExt(name));
        assertEquals("report.tar.gz", FileUtils.getFileName(name));
        assertEquals("report.tar", FileUtils.getFileNameWithoutExt(name));

        String missing = new File(tmp.getRoot(), "none.txt").getPath();
        // For a path that does not exist, each of the three helpers returns an empty string.
        assertEquals("", FileUtils.getFileExt(missing));
        assertEquals("", FileUtils.getFileName(missing));
        assertEquals("", FileUtils.getFileNameWithoutExt(missing));
        // The dot sits in the folder name v1.2, not in the file name notes, so the extension is
        // empty and the bare name stays notes.
        File plain = new File(tmp.newFolder("v1.2"), "notes");
        plain.createNewFile();
        assertEquals("", FileUtils.getFileExt(plain.getPath()));
        assertEquals("notes", FileUtils.getFileNameWithoutExt(plain.getPath()));

        String sep = File.separator;
        assertEquals("a" + sep + "b" + sep + "c.txt", FileUtils.pathCombine("a", "b", "c.txt"));
        // relativePath strips the base folder and its separator, and returns empty when the path
        // does not lie under the base.
        assertEquals("b" + sep + "c.txt", FileUtils.relativePath(sep + "srv" + sep + "b" + sep + "c.txt", sep + "srv"));
        assertEquals("", FileUtils.relativePath(sep + "srv" + sep + "c.txt", sep + "opt"));

        // FileFolderPath cuts at the last slash of either kind, whatever the platform separator,
        // and drops the trailing separator.
        assertEquals("C:\\srv\\app", FileUtils.FileFolderPath("C:\\srv\\app\\x.cfg"));
        assertEquals("/srv/app", FileUtils.FileFolderPath("/srv/app/x.cfg"));
    }

    @Test
    public void createsRenamesDeletesAndListsFiles() throws Exception {
        String root = tmp.getRoot().getPath();
        String dirFile = FileUtils.pathCombine(root, "d1", "d2", "x");
        // CreateDir makes the parent folders of a file path, here d1/d2. It returns false when
        // they already exist or when the path has no parent folder.
        assertTrue(FileUtils.CreateDir(dirFile));
        assertTrue(new File(root, "d1/d2").isDirectory());
        assertFalse(FileUtils.CreateDir(dirFile));
        assertFalse(FileUtils.CreateDir("bare.txt"));

        String made = FileUtils.pathCombine(root, "n1", "n2", "made.txt");
        // createFile also builds the missing parent folders n1 and n2.
        FileUtils.createFile(made);
        assertTrue(new File(made).isFile());

        String a = FileUtils.pathCombine(root, "d1", "a.txt");
        FileUtils.writeFileContent(a, "a");
        FileUtils.writeFileContent(FileUtils.pathCombine(root, "d1", "d2", "b.txt"), "b");
        // listAllFiles recurses and counts only files: made.txt, d1/a.txt and d1/d2/b.txt make
        // three, while the folders are not counted.
        assertEquals(3, FileUtils.listAllFiles(root).size());

        String renamed = FileUtils.pathCombine(root, "d1", "c.txt");
        FileUtils.rename(a, renamed);
        assertFalse(new File(a).exists());
        assertEquals("a\n", FileUtils.readFileContent(renamed));

        FileUtils.delete(renamed);
        assertFalse(new File(renamed).exists());
        // After the delete two files remain, and the File overload lists the same tree as the
        // String one.
        assertEquals(2, FileUtils.listAllFiles(new File(root)).size());
    }
}
