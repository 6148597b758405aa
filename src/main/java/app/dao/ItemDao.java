package app.dao;

import java.util.ArrayList;
import java.util.List;

import m1.s_2;

import app.mediascan.MediaFile;
import app.mediascan.ResultStatus;

/**
 * Reads filter on state code 3: most exclude those rows, while count and observePage select only
 * them.
 */
public interface ItemDao {
	s_2 observeItems();
	
	public void delete(MediaFile item);
	
	public void update(MediaFile item);
	
	s_2 count();
	
	s_2 observeCountByStatus(ResultStatus status);
	
	void deleteExceptState();
	
	void insertAll(ArrayList items);
	
	s_2 observePage(int pageSize, int pageIndex);
	
	ArrayList getItemsByStatus();
	
	ArrayList getAllItems();
	
	f9.a_2 insertAllAndReturn(List items);
	
	void deleteAll();
}
