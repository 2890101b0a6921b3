/*
 * Walks a file tree lazily as a Kotlin Sequence; each iterator() call starts a fresh WalkIterator
 * whose stack holds one WalkState per directory being listed. computeNext asks the top state for
 * its next file, pushes a new directory state for subdirectories, emits plain files and directory
 * roots, and pops exhausted states. The direction number picks the directory state:
 * TopDownDirectoryState returns a directory after its entries, BottomUpDirectoryState before them.
 * A start that is a plain file yields just that file; anything else yields nothing.
 */
package app.filewalk;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Iterator;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.AbstractIterator;
import kotlin.sequences.Sequence;

public final class FileTreeWalk implements Sequence<File> {
    public final File start;

    /**
     * 1 selects BottomUpDirectoryState and 2 TopDownDirectoryState in createNode; other values
     * throw once a directory is reached.
     */
    public final int direction;

    /**
     * The only constructor sets this to Integer.MAX_VALUE, so the depth check in computeNext
     * effectively never stops descent.
     */
    public final int maxDepth;

    public FileTreeWalk(File start, int direction) {
        this.start = start;
        this.direction = direction;
        this.maxDepth = Integer.MAX_VALUE;
    }

    @Override
    public Iterator<File> iterator() {
        return new WalkIterator();
    }


    public abstract static class WalkState {
        public final File root;

        public WalkState(File file) {
            this.root = file;
        }

        public abstract File nextFile();
    }

    public static abstract class DirectoryState extends WalkState {

        public DirectoryState(File file) {
            super(file);
        }
    }

    public final class WalkIterator extends AbstractIterator<File> {
        /**
         * The top entry is the state being stepped; the size is the current depth, one per open
         * directory.
         */
        public final ArrayDeque<WalkState> stack = new ArrayDeque<>();

        public WalkIterator() {
            if (start.isDirectory()) {
                stack.push(createNode(start));
            } else if (start.isFile()) {
                stack.push(new SingleFileState(start));
            } else {
                // neither a directory nor a file: nothing to iterate
                done();
            }
        }

        /**
         * Steps the top state; a directory met inside it gets its own state on top, up to maxDepth.
         */
        @Override
        public void computeNext() {
            while (!stack.isEmpty()) {
                WalkState top = stack.peek();
                File file = top.nextFile();
                if (file == null) {
                    // A null from nextFile means that state is used up; popping it resumes the
                    // parent's listing where its index left off.
                    stack.pop();
                } else if (file.equals(top.root) || !file.isDirectory()
                        || stack.size() >= maxDepth) {
                    setNext(file);
                    return;
                } else {
                    // A subdirectory is not emitted here; its new state returns it as its root,
                    // before or after its entries depending on the state type.
                    stack.push(createNode(file));
                }
            }
            done();
        }

        /**
         * 根据挂载方式创建一层中间状态
         */
        public final DirectoryState createNode(File root) {
            // direction is the ordinal plus 1: ordinal 0 gives the bottom-up state and 1 the
            // top-down state. Any other ordinal throws.
            switch (direction - 1) {
                case 0:
                    return new BottomUpDirectoryState(root);
                case 1:
                    return new TopDownDirectoryState(root);
                default:
                    throw new NoWhenBranchMatchedException();// 若枚举添加了新值，则必须在此处进行处理
            }
        }

        public final class TopDownDirectoryState extends DirectoryState {
            public boolean rootVisited; // 根目录有没有被访问过（文件树查找过）
            public File[] files; // 本层目录下的文件列表
            public int index; // 当前访问到文件列表的第几位
            public boolean listFailed;

            public TopDownDirectoryState(File rootDir) {
                super(rootDir);
            }

            @Override
            public File nextFile() {
                final File nextFile;
                if (!listFailed && files == null) { // 如果文件列表为null，且之前没有失败过
                    files = root.listFiles();
                    // 曾经加载过，但是出错了(返回null)
                    if (files == null) {
                        listFailed = true;
                    }
                }
                // 刚刚好加载完成的 files
                if (files != null && index < files.length) {
                    return files[index++];
                }
                // Reached only once the listing is used up or failed, so the root comes last; any
                // call after that returns null.
                if (!rootVisited) {
                    rootVisited = true;
                    return root;
                } else {
                    nextFile = null;//遍历结束，没有可用于返回的文件
                }
                return nextFile;
            }
        }

        public final class BottomUpDirectoryState extends DirectoryState {
            public boolean rootVisited; // 根目录有没有被访问过
            public File[] files;
            public int index; // 当前访问到文件列表的第几位

            public BottomUpDirectoryState(File rootDir) {
                super(rootDir);
            }

            @Override
            public File nextFile() {
                if (!rootVisited) {
                    rootVisited = true;
                    // The root comes first, before listFiles is even called.
                    return root;
                }

                if (files == null || index < files.length) {
                    if (files == null) {
                        files = root.listFiles();
                        // An unreadable or empty directory ends this state right after its root.
                        if (files == null || files.length == 0) {
                            return null;
                        }
                    }

                    return files[index++];
                }
                return null;
            }
        }

        public final class SingleFileState extends WalkState {
            public boolean visited;

            public SingleFileState(File rootFile) {
                super(rootFile);
            }

            @Override
            public File nextFile() {
                File nextFile;
                // Returns the file once, then null, so computeNext pops the state and the walk
                // finishes.
                if (visited) {
                    nextFile = null;
                } else {
                    visited = true;
                    nextFile = root;
                }
                return nextFile;
            }
        }
    }

}
