/*
 * Keeps a short reading history in one JSON file whose name comes from PathHelper.ReadingLog. Each
 * AddReadingLogBy method copies a title, id, type and sometimes a subtitle from a detail model
 * into a new ReadingLogInfo stamped with the current time. It then passes that entry to
 * AddReadingLog, which reads the file, merges the entry, sorts and trims the list, and writes it
 * all back. GetReadingLogList, DeleteReadingLogList and ClearReadingLog read, shrink and empty
 * that same file, and each change rewrites the whole file.
 */
package net.drarevio.mobile.services;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import net.drarevio.mobile.util.PathHelper;
import net.drarevio.mobile.vmodels.Author_GetSummaryInfo;
import net.drarevio.mobile.vmodels.Book_GetDetailInfo;
import net.drarevio.mobile.vmodels.Chapter_GetDetailInfo;
import net.drarevio.mobile.vmodels.Idioms_GetDetailInfo;
import net.drarevio.mobile.vmodels.Poem_GetDetailInfo;
import net.drarevio.mobile.vmodels.ReadingLogInfo;
import net.drarevio.mobile.vmodels.ReadingLogInfoList;

public class ReadingLogService {
	private static String Book = "book";
	
	/**
	 * CreateTime and UpdateTime get the same string, the author name becomes the subtitle and the
	 * poem id is stored as ShiciId under type "poem". MemberId "2", DeviceType "0" and
	 * EnableStatus "1" are the same literals in every builder below.
	 */
	public void AddReadingLogByPoem(Poem_GetDetailInfo poemInfo) {
        Date now = new Date();
        // The fields are fixed-width and zero-padded on a 24-hour clock, so these strings sort
        // lexically in time order, and the sort in AddReadingLog relies on that.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateTime = format.format(now);
		ReadingLogInfo readingInfo = new ReadingLogInfo();
		readingInfo.setCreateTime(dateTime);
		readingInfo.setUpdateTime(dateTime);
		readingInfo.setSubTitle(poemInfo.getAuthorName());
		readingInfo.setTitle(poemInfo.getTitle());
		readingInfo.setShiciId(String.valueOf(poemInfo.getIId()));
		readingInfo.setShiciType("poem");
		readingInfo.setMemberId("2");
		readingInfo.setDeviceType("0");
		readingInfo.setEnableStatus("1");
		AddReadingLog(readingInfo);
	}
	
	/**
	 * A book entry has no subtitle or sub ids. It shares type "book" with chapter entries, so both
	 * merge into one history item per book code.
	 */
	public void AddReadingLogByBook(Book_GetDetailInfo bookInfo) {
        Date now = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateTime = format.format(now);
        ReadingLogInfo readingInfo = new ReadingLogInfo();
        readingInfo.setCreateTime(dateTime);
        readingInfo.setUpdateTime(dateTime);
        readingInfo.setTitle(bookInfo.getTitle());
        readingInfo.setShiciId(String.valueOf(bookInfo.getCode()));
        readingInfo.setShiciType("book");
        readingInfo.setMemberId("2");
        readingInfo.setDeviceType("0");
        readingInfo.setEnableStatus("1");
        AddReadingLog(readingInfo);
	}
	
	/**
	 * The book code, not the chapter, is used as ShiciId, so reading any chapter updates the
	 * book's single entry. chapterNumber becomes ShiciSubId and the chapter's next index becomes
	 * ShiciNextSubId, and AddReadingLog copies both onto the existing entry.
	 */
	public void AddReadingLogByChapter(Chapter_GetDetailInfo chapterInfo, int chapterNumber) {
        Date now = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateTime = format.format(now);
        ReadingLogInfo readingInfo = new ReadingLogInfo();
        readingInfo.setCreateTime(dateTime);
        readingInfo.setUpdateTime(dateTime);
        readingInfo.setTitle(chapterInfo.getBookTitle());
        readingInfo.setShiciId(String.valueOf(chapterInfo.getBookCode()));
        readingInfo.setShiciType("book");
        readingInfo.setSubTitle(chapterInfo.getTitle());
        readingInfo.setShiciSubId(String.valueOf(chapterNumber));
        readingInfo.setShiciNextSubId(String.valueOf(chapterInfo.getNextChapterIndex()));
        readingInfo.setMemberId("2");
        readingInfo.setDeviceType("0");
        readingInfo.setEnableStatus("1");
        AddReadingLog(readingInfo);
	}
	
	/**
	 * The author's SId is the id and the dynasty name the subtitle, under type "author".
	 */
	public void AddReadingLogByAuthor(Author_GetSummaryInfo authorInfo) {
        Date now = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateTime = format.format(now);
        ReadingLogInfo readingInfo = new ReadingLogInfo();
        readingInfo.setCreateTime(dateTime);
        readingInfo.setUpdateTime(dateTime);
        readingInfo.setTitle(authorInfo.getName());
        readingInfo.setShiciId(String.valueOf(authorInfo.getSId()));
        readingInfo.setShiciType("author");
        readingInfo.setSubTitle(authorInfo.getDynastyName());
        readingInfo.setMemberId("2");
        readingInfo.setDeviceType("0");
        readingInfo.setEnableStatus("1");
        AddReadingLog(readingInfo);
	}
	
	public void AddReadingLogByIdiom(Idioms_GetDetailInfo idiomInfo) {
        Date now = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateTime = format.format(now);
        ReadingLogInfo readingInfo = new ReadingLogInfo();
        readingInfo.setCreateTime(dateTime);
        readingInfo.setUpdateTime(dateTime);
        readingInfo.setTitle(idiomInfo.getTitle());
        readingInfo.setShiciId(String.valueOf(idiomInfo.getIId()));
        readingInfo.setShiciType("idioms");
        readingInfo.setMemberId("2");
        readingInfo.setDeviceType("0");
        readingInfo.setEnableStatus("1");
        AddReadingLog(readingInfo);
	}
	
	/**
	 * A missing or empty file starts a one-item list; otherwise the stored list is updated in
	 * place or extended, then sorted newest first, trimmed and written back. For example, opening
	 * a poem that is already logged moves its entry to the front instead of adding a second one.
	 */
	public void AddReadingLog(ReadingLogInfo info) {
        Date now = new Date();
        ReadingLogInfoList readingInfoList = new ReadingLogInfoList();
        List<ReadingLogInfo> list = new ArrayList<ReadingLogInfo>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateTime = format.format(now);
        Gson gson = new Gson();
		String fileName = PathHelper.ReadingLog.getReadingLogFileName();
		String log = PathHelper.IO.readFile(fileName);
        if (log == null || "".equals(log)) {
        	//empty file 
        	list.add(info);
            readingInfoList.setList(list);
            gson.toJson(readingInfoList);
        } else {
        	//not empty file 
        	Boolean isLastRefUpdated = false;
        	// Gson throws JsonSyntaxException if the file does not hold valid JSON, and the file
        	// is then left untouched.
        	ReadingLogInfoList rll = gson.fromJson(log, ReadingLogInfoList.class);
        	list = rll.getList();
        	for (ReadingLogInfo item : list) {
        		// Entries match on ShiciType and ShiciId: a poem and an idiom may share an id.
        		if (item.getShiciId().equals(info.getShiciId()) && item.getShiciType().equals(info.getShiciType())) {
        			// While the sub id is kept, so is the last chapter's title.
        			if (item.getShiciSubId() == null)
        				item.setSubTitle(info.getSubTitle());
        			if (info.getShiciSubId() != "" && info.getShiciSubId() != null) {
        				//only book have subId 
        				item.setShiciSubId(info.getShiciSubId());
        				item.setShiciNextSubId(info.getShiciNextSubId());
        				item.setSubTitle(info.getSubTitle());
        			}
        			// The matched entry gets the current time, which moves it to the front after
        			// the sort. The loop does not stop at the first match, so duplicates are all
        			// updated.
        			item.setUpdateTime(dateTime);
        			isLastRefUpdated = true;
        		}
        	}
        	// No entry matched, so the new one is appended; its UpdateTime is the newest, so the
        	// sort puts it first.
        	if(!isLastRefUpdated) {
        		list.add(info);
        	}
        }
        // Sorting in ascending order on the time strings and then reversing gives newest first.
        Collections.sort(list, new Comparator<ReadingLogInfo>(){
			@Override
			public int compare(ReadingLogInfo o1, ReadingLogInfo o2) {
				return o1.getUpdateTime().compareTo(o2.getUpdateTime());
			}
        });
        Collections.reverse(list);
        // Only one item is dropped, the oldest after the reverse. Each call adds at most one
        // entry, so a stored list of 20 or fewer stays at 20 or fewer.
        if (list.size() > 20) {
        	list.remove(list.size() - 1);
        }
        readingInfoList.setList(list);
        String json = gson.toJson(readingInfoList);
        // The whole list replaces the file contents.
        PathHelper.IO.writeFile(fileName, json);
	}
	
	/**
	 * Returns null rather than an empty list when the file is missing or empty, including after
	 * ClearReadingLog; otherwise returns the list in its stored newest-first order.
	 */
	public List<ReadingLogInfo> GetReadingLogList() {
		String fileName = PathHelper.ReadingLog.getReadingLogFileName();
		String log = PathHelper.IO.readFile(fileName);
        if (log == null || "".equals(log)) {
        	return null;
        } else {
        	Gson gson = new Gson();
            ReadingLogInfoList rll = gson.fromJson(log, ReadingLogInfoList.class);
        	return rll.getList();
        }
	}
	
	/**
	 * idx indexes the stored newest-first order, the same order GetReadingLogList returns; the
	 * method returns null when there is no log.
	 */
	public List<ReadingLogInfo> DeleteReadingLogList(int idx) {
		String fileName = PathHelper.ReadingLog.getReadingLogFileName();
		String log = PathHelper.IO.readFile(fileName);
        if (log == null || "".equals(log)) {
        	return null;
        } else {
        	Gson gson = new Gson();
            List<ReadingLogInfo> list;
            ReadingLogInfoList readingInfoList = new ReadingLogInfoList();
            ReadingLogInfoList rll = gson.fromJson(log, ReadingLogInfoList.class);
            list = rll.getList();

            // remove(int) deletes by position; an index out of range throws
            // IndexOutOfBoundsException before the file is rewritten.
            list.remove(idx);
            readingInfoList.setList(list);
            String json = gson.toJson(readingInfoList);
            PathHelper.IO.writeFile(fileName, json);
        	return list;
        }
	}
	
	public void ClearReadingLog() {
		String fileName = PathHelper.ReadingLog.getReadingLogFileName();
        // Writes an empty string instead of deleting the file, and the readers above treat that
        // the same as a missing log.
        PathHelper.IO.writeFile(fileName, "");
	}
}
