/*
 * Detects and masks listed words in text with a character trie. setWords replaces the list and
 * rebuilds the trie. While the trie is null, matchAt returns 0, so nothing matches until setWords
 * has run. containsSensitive, findWords and replaceWords all scan the text by calling matchAt at
 * each position.
 */
package com.elnedex.yuebaobao.common;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 敏感词汇过滤：构建方法和敏感的词汇
 */
public class SensitiveWordFilter {
    private static SensitiveWordFilter instance = null;

    /**
     * 字典树（嵌套 HashMap），第一层是各个单词的首个字符，敏感词汇检索方式初步匹配到首个字符后继续检索
     */
    private HashMap trie;

    private String[] words = new String[]{"微信", "QQ", "文爱", "裸聊", "+v", "+V", "加v",
            "加V", "qq", "加Q", "加q", "+Q", "+q", "+扣", "加扣"};

    private SensitiveWordFilter() {
    }

    public static SensitiveWordFilter getInstance() {
        if (instance == null) {
            instance = new SensitiveWordFilter();
        }
        return instance;
    }

    public void setWords(String[] words) {
        this.words = words;
        buildTrie();
    }

    private void buildTrie() {
        HashSet<String> wordSet = new HashSet(Arrays.asList(words));
        buildTrie(wordSet);
    }

    /**
     * 数据结构 : key = char, value = 下一层 HashMap；其中 "isEnd" 为 "1" 表示一个词在此结束
     *
     * @param wordSet 敏感词集合
     */
    private void buildTrie(HashSet<String> wordSet) {
        // Each level maps a Character to the next level's map, and a node's "isEnd" entry is "1"
        // where a word ends. For example, "加v" and "加V" share the 加 node and branch below it.
        // Duplicate words collapse through the set.
        trie = new HashMap(wordSet.size());
        for (String word : wordSet) {
            HashMap charMap = trie;
            for (int i = 0, len = word.length(); i < len; i++) {
                char c = word.charAt(i);
                HashMap subMap;
                if (charMap.get(c) == null) {
                    subMap = new HashMap();
                    subMap.put("isEnd", "0");
                    charMap.put(c, subMap);
                } else {
                    subMap = (HashMap) charMap.get(c);
                }
                // Only the last character of a word marks an end. An inner node stays "0" unless
                // another, shorter word ends there.
                if (i == word.length() - 1) {
                    subMap.put("isEnd", "1");
                }
                charMap = subMap;
            }
        }
    }

    /**
     * 是否包含敏感词
     *
     * @param content content
     * @return 是否包含
     */
    public boolean containsSensitive(String content) {
        boolean contains = false;
        // Tests every start position with the shortest-match rule and does not stop at the first
        // hit; the result is true if any position matched.
        for (int i = 0, len = content.length(); i < len; ++i) {
            int matchCount = matchAt(content, i, 1);
            if (matchCount > 0) {
                contains = true;
            }
        }
        return contains;
    }

    /**
     * 查找出来的敏感词
     *
     * @param content    内容
     * @param matchRules 过滤级别 (1小，2大)
     * @return 集合
     */
    public Set<String> findWords(String content, int matchRules) {
        Set<String> wordList = new HashSet<String>();

        // After a hit, i jumps to the last matched character and the loop's ++ moves past the
        // word, so matches that start inside it are not reported.
        for (int i = 0, len = content.length(); i < len; i++) {
            int length = matchAt(content, i, matchRules);
            if (length > 0) {
                String word = content.substring(i, i + length);
                wordList.add(word);
                i = i + length - 1;
            }
        }

        return wordList;
    }

    /**
     * 替换 content 中的敏感词为 mask 稍微带有规则的
     */
    public String replaceWords(String content, int matchRules, String mask) {
        Set<String> words = findWords(content, matchRules);
        for (String word : words) {
            // Each found word is replaced everywhere in the text by mask repeated once per
            // character; for example, "微信" with mask "*" becomes "**".
            content = content.replace(word, repeat(mask, word.length()));
        }
        return content;
    }

    /**
     * For a count of 0 or 1, str is returned once.
     */
    private String repeat(String str, int count) {
        String repeatedString = str;
        for (int i = 1; i < count; i++) {
            repeatedString += str;
        }
        return repeatedString;
    }

    /**
     * @param word  内容
     * @param begin 起始
     * @return 匹配到的敏感词长度
     */
    public int matchAt(String word, int begin, int matchRules) {
        // Walks the trie from begin one character at a time until a character has no child. With
        // matchRules 1 it stops at the first word end; otherwise it keeps going and keeps the
        // longest end reached. For example, for "加V123" at 0, 加 and V match and V ends a word, so
        // 2 is returned. Ends shorter than 2 characters are never reported.
        int matchLen = 0;
        if (trie != null) {
            HashMap subMap = trie;
            int charLen = 0;
            boolean isEnd = false;      // is match to $end last time ?
            int endLen = 0;             // 最后一个敏感词结尾处的长度
            for (int i = begin, len = word.length(); i < len; i++) {
                char c = word.charAt(i);
                subMap = (HashMap) subMap.get(c);
                if (subMap == null) {
                    break;
                }
                charLen++;  // 匹配成功的当前字
                if ("1".equals(subMap.get("isEnd"))) {
                    endLen = charLen;
                    if (1 == matchRules) {
                        isEnd = true;
                        break;  // 最小规则模式，找到最短的敏感词就返回
                    }
                    isEnd = true;
                }
            }

            // 不能少于2个字且以敏感词结尾
            if (endLen >= 2 && isEnd) {
                matchLen = endLen;
            }
        }
        return matchLen;
    }
}
