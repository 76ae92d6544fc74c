package com.beldelor.hellobelly.views.belly.fastscroller;

/**
 * One letter of the fast scroller's alphabet: the letter, the list position of its first item,
 * and whether the list is scrolled to it.
 */
public class AlphabetItem {
    public int position;
    public String word;
    public boolean isActive;

    public AlphabetItem(int position, String word, boolean isActive) {
        this.position = position;
        this.word = word;
        this.isActive = isActive;
    }
}
