package app.dao;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.LiveData;

import app.mediascan.MediaFile;
import app.mediascan.ResultStatus;

/**
 * Reads filter on TaskState.FINISHED: most exclude those rows, while count and observePage select
 * only them.
 */
public interface ItemDao {
	LiveData<List<MediaFile>> observeItems();
	
	public void delete(MediaFile item);
	
	public void update(MediaFile item);
	
	LiveData<Integer> count();
	
	LiveData<Integer> observeCountByStatus(ResultStatus status);
	
	void deleteExceptState();
	
	void updateAll(ArrayList items);
	
	LiveData<List<MediaFile>> observePage(int pageSize, int pageIndex);
	
	ArrayList getItemsByStatus();
	
	ArrayList getAllItems();
	
	List<Long> insertAllAndReturn(List items);
	
	void deleteAll();
}
