package com.zaltefen.cash.counter.free.model;

import java.util.ArrayList;

/**
 * The saved counts of the older screens, newest first, stored as one JSON document.
 */
public class HistoryStore {

    private ArrayList<HistoryEntry> entries = new ArrayList<>();

    public ArrayList<HistoryEntry> getEntries() {
        return entries;
    }

    public void setEntries(ArrayList<HistoryEntry> entries) {
        this.entries = entries;
    }

    /**
     * One saved count: the note count of each row (an empty string for an empty row), the totals
     * as shown, the title and the save time in epoch milliseconds.
     */
    public static class HistoryEntry {
        private String totalRs = "";
        private String totalNote = "";
        private String rs2000Count = "";
        private String rs500Count = "";
        private String rs200Count = "";
        private String rs100Count = "";
        private String rs50Count = "";
        private String rs20Count = "";
        private String rs10Count = "";
        private String rs5Count = "";
        private String rs2Count = "";
        private String rs1Count = "";
        private String title = "";
        private String inWords = "";
        private String timestamp = "";

        public String getTotalRs() {
            return totalRs;
        }

        public void setTotalRs(String totalRs) {
            this.totalRs = totalRs;
        }

        public String getTotalNote() {
            return totalNote;
        }

        public void setTotalNote(String totalNote) {
            this.totalNote = totalNote;
        }

        public String getRs2000Count() {
            return rs2000Count;
        }

        public void setRs2000Count(String rs2000Count) {
            this.rs2000Count = rs2000Count;
        }

        public String getRs500Count() {
            return rs500Count;
        }

        public void setRs500Count(String rs500Count) {
            this.rs500Count = rs500Count;
        }

        public String getRs200Count() {
            return rs200Count;
        }

        public void setRs200Count(String rs200Count) {
            this.rs200Count = rs200Count;
        }

        public String getRs100Count() {
            return rs100Count;
        }

        public void setRs100Count(String rs100Count) {
            this.rs100Count = rs100Count;
        }

        public String getRs50Count() {
            return rs50Count;
        }

        public void setRs50Count(String rs50Count) {
            this.rs50Count = rs50Count;
        }

        public String getRs20Count() {
            return rs20Count;
        }

        public void setRs20Count(String rs20Count) {
            this.rs20Count = rs20Count;
        }

        public String getRs10Count() {
            return rs10Count;
        }

        public void setRs10Count(String rs10Count) {
            this.rs10Count = rs10Count;
        }

        public String getRs5Count() {
            return rs5Count;
        }

        public void setRs5Count(String rs5Count) {
            this.rs5Count = rs5Count;
        }

        public String getRs2Count() {
            return rs2Count;
        }

        public void setRs2Count(String rs2Count) {
            this.rs2Count = rs2Count;
        }

        public String getRs1Count() {
            return rs1Count;
        }

        public void setRs1Count(String rs1Count) {
            this.rs1Count = rs1Count;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getInWords() {
            return inWords;
        }

        public void setInWords(String inWords) {
            this.inWords = inWords;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }
    }
}
