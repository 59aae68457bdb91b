/*
 * Wraps ShortVideoApi calls for several video feeds and actions and delivers results to the one
 * ShortVideoListCallback given at construction. Every list loader ends in onListLoaded, with the
 * fetched list on success and null on failure, so the callback cannot tell which loader or feed
 * produced a given call. Like, share and follow results go to their own callback methods, with the
 * caller's pos passed back unchanged. Live recommendations go to a static LiveData shared by every
 * instance. The play-count report is tagged "updatePlayCount" so that cancelUpdatePlayCount can
 * cancel it.
 */
package com.meldetra.huinongbao.shortvideo.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.shortvideo.bean.AreaVideoBean;
import com.meldetra.huinongbao.shortvideo.bean.MineVideoInfoBean;
import com.meldetra.huinongbao.shortvideo.bean.ShortVideoBean;
import com.meldetra.huinongbao.shortvideo.bean.ShortVideoLivesBean;
import com.meldetra.huinongbao.shortvideo.shortvideoapi.ShortVideoApi;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 短视频列表ViewModel
 * 负责：视频列表加载、点赞分享关注、播放计数更新
 */
public class ShortVideoListViewModel<T extends ShortVideoBean> {
    
    /**
     * Static, so all instances and their observers share one value, and a loadLives from any
     * instance replaces what every observer sees.
     */
    public static MutableLiveData<ShortVideoLivesBean> liveList = new MutableLiveData<>();
    
    private ShortVideoApi repository;
    private BaseActivity activity;
    /**
     * May be null; each callback site checks for null before calling.
     */
    private ShortVideoListCallback listener;
    
    /**
     * 视频列表回调接口
     */
    public interface ShortVideoListCallback<T> {
        void onListLoaded(List<T> list);
        void onLikeSuccess();
        void onShareResult(int status, int pos);
        void onFollowResult(int status, int pos);
        void onPositionChanged(int pos);
    }
    
    public ShortVideoListViewModel(BaseActivity activity, ShortVideoListCallback listener) {
        this.repository = new ShortVideoApi();
        this.activity = activity;
        this.listener = listener;
    }
    
    public void loadLives() {
        // When logged out no request is made and liveList keeps its earlier value.
        if (HnUserInfoManager.isLoggedIn()) {
            // Requests with fixed arguments 1 and 15; callers cannot change them.
            repository.getLiveRecommend(1, 15, new BaseHttpObserver<ShortVideoLivesBean>(activity) {
                @Override
                public void onSuccess(ShortVideoLivesBean result) {
                    liveList.postValue(result);
                }
                
                @Override
                public void onFail(int code, String msg) {
                    // Unlike the list loaders, this onFail does not call super.onFail; it only
                    // posts null.
                    liveList.postValue((ShortVideoLivesBean) null);
                }
            });
        }
    }
    
    public void updatePlayCount(long shakeId) {
        Map<String, Object> params = new HashMap<>();
        params.put("shakeId", shakeId);
        
        // The observer is built with the tag string instead of the activity, and the tag must
        // match the one in cancelUpdatePlayCount for cancelling to work; both outcomes are
        // ignored.
        repository.reportPlay(params, new BaseHttpObserver<Boolean>("updatePlayCount") {
            @Override
            public void onSuccess(Boolean value) {

            }
            
            @Override
            public void onFail(int code, String msg) {
                
            }
        });
    }
    
    /**
     * Despite the name, this calls getFollowVideos.
     */
    public void loadVideos(int pageNum, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        
        repository.getFollowVideos(params, new BaseHttpObserver<List<T>>(activity) {
            @Override
            public void onSuccess(List<T> list) {
                if (listener != null) {
                    listener.onListLoaded(list);
                }
            }
            
            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                if (listener != null) {
                    listener.onListLoaded(null);
                }
            }
        });
    }
    
    /**
     * 按话题id分页查询短视频列表页
     */
    public void loadTopicVideos(long topicId, int pageNum, int pageSize) {
        // Same parameters as loadTopicVideoPage; the only difference is getHotVideos here and
        // getNewVideos there.
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("topicId", topicId);
        
        repository.getHotVideos(params, new BaseHttpObserver<List<ShortVideoBean>>(activity) {
            @Override
            public void onSuccess(List<ShortVideoBean> list) {
                if (listener != null) {
                    listener.onListLoaded(list);
                }
            }
            
            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                if (listener != null) {
                    listener.onListLoaded(null);
                }
            }
        });
    }
    
    /**
     * 按话题id分页查询短视频列表页
     */
    public void loadTopicVideoPage(long topicId, int pageNum, int pageSize) {
        // Same parameters as loadTopicVideos, but served by getNewVideos.
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("topicId", topicId);
        
        repository.getNewVideos(params, new BaseHttpObserver<List<ShortVideoBean>>(activity) {
            @Override
            public void onSuccess(List<ShortVideoBean> list) {
                if (listener != null) {
                    listener.onListLoaded(list);
                }
            }
            
            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                if (listener != null) {
                    listener.onListLoaded(null);
                }
            }
        });
    }
    
    /**
     * 短视频列表
     */
    public void loadTopVideos(int pageSize) {
        Map<String, Object> params = new HashMap<>();
        // Only a "limit" is sent, with no page number.
        params.put("limit", pageSize);
        
        repository.getRecommendedVideos(params, new BaseHttpObserver<List<T>>(activity) {
            @Override
            public void onSuccess(List<T> list) {
                if (listener != null) {
                    listener.onListLoaded(list);
                }
            }
            
            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                if (listener != null) {
                    listener.onListLoaded(null);
                }
            }
        });
    }
    
    public void likeVideo(long relationId) {
        Map<String, Object> params = new HashMap<>();
        // relationType 2 is sent through operateShare; a success reaches onLikeSuccess with no
        // position.
        params.put("relationType", 2);
        params.put("relationId", relationId);
        
        repository.operateShare(params, new BaseHttpObserver<Object>(activity) {
            @Override
            public void onSuccess(Object o) {
                if (listener != null) {
                    listener.onLikeSuccess();
                }
            }
            
            // Failures are dropped: no super.onFail and no callback.
            @Override
            public void onFail(int code, String msg) {
                
            }
        });
    }
    
    //返回视频列表
    public void loadVideosBefore(int pageNum, int pageSize, long pivotShakeId) {
        Map<String, Object> params = new HashMap<>();
        // lastId anchors the page at pivotShakeId, and pageSize is sent twice, as "pageSize" and
        // as "limit".
        params.put("lastId", pivotShakeId);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("limit", pageSize);

        repository.getHomeVideos(params, new BaseHttpObserver<List<ShortVideoBean>>(activity) {

            @Override
            public void onSuccess(List<ShortVideoBean> shortVideoBeans) {
                if (listener != null) {
                    listener.onListLoaded(shortVideoBeans);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                if (listener != null) {
                    listener.onListLoaded(null);
                }
            }
        });
    }
    
    /**
     * 直接回调给定的视频列表
     */
    public void notifyVideoList(List<T> list) {
        // Delivers a list the caller already has through the same path as the network loaders,
        // with no request.
        if (listener != null) {
            listener.onListLoaded(list);
        }
    }

    //查询我的视频信息
    public void loadMineVideoInfo(long shakeId) {
        Map<String, Object> params = new HashMap<>();
        params.put("shakeId", shakeId);

        repository.getVideoDetail(params, new BaseHttpObserver<MineVideoInfoBean>(activity) {
            @Override
            public void onSuccess(MineVideoInfoBean infoBean) {
                // The single bean is wrapped in a one-element list to fit onListLoaded; a null
                // bean yields null, the same signal as a failure.
                List<MineVideoInfoBean> infoList = null;
                if (infoBean != null) {
                    infoList = new ArrayList<>();
                    infoList.add(infoBean);
                }if (listener != null) {
                    listener.onListLoaded(infoList);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                if (listener != null) {
                    listener.onListLoaded(null);
                }
            }
        });
    }

    //查询我的视频列表
    public void loadUserVideos(String toId, int pageNum, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        // The user id is sent as a String under "toUserId".
        params.put("toUserId", toId);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);

        repository.getUserPublishedVideos(params, new BaseHttpObserver<List<MineVideoInfoBean>>(activity) {
            @Override
            public void onSuccess(List<MineVideoInfoBean> shortVideoBeans) {
                if (listener != null) {
                    listener.onListLoaded(shortVideoBeans);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                if (listener != null) {
                    listener.onListLoaded(null);
                }
            }
        });
    }
    
    //查询同城短视频列表
    public void loadNearbyVideos(int pageNum, int pageSize, double longitude, double latitude) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("lng", longitude);
        params.put("lat", latitude);

        //是否有真实经纬度
        if (longitude <=0||latitude<=0){
            // Same rule as AreaVideoViewModel: a zero or negative coordinate, such as lat 0.0,
            // sends isLocation false along with the raw coordinates.
            params.put("isLocation",false);
        }else {
            params.put("isLocation",true);
        }
        
        repository.getNearbyVideos(params, new BaseHttpObserver<List<AreaVideoBean>>(activity) {
            @Override
            public void onSuccess(List<AreaVideoBean> result) {
                if (listener != null) {
                    // Unlike AreaVideoViewModel, the result goes to the callback instead of
                    // LiveData.
                    listener.onListLoaded(result);
                }
            }
            
            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                if (listener != null) {
                    listener.onListLoaded(null);
                }
            }
        });
    }
    
    
    public void shareVideo(long relationId, long publishUserId, int pos) {
        Map<String, Object> params = new HashMap<>();
        // relationType 4 is sent through operateLike; the server's Integer status is passed to
        // onShareResult with the caller's pos.
        params.put("relationType", 4);
        params.put("relationId", relationId);
        params.put("publishUserId", publishUserId);
        repository.operateLike(params, new BaseHttpObserver<Integer>(activity) {
            @Override
            public void onSuccess(Integer integer) {
                if (listener != null) {
                    listener.onShareResult(integer, pos);
                }
            }
            
            // Failures are dropped: no super.onFail and no onShareResult call.
            @Override
            public void onFail(int code, String msg) {
                
            }
        });
    }

    //短视频关注
    public void followUser(long userId, int state, int pos) {
        Map<String, Object> params = new HashMap<>();
        params.put("followedUserId", userId);
        // state is passed through as given; the server's returned status, not this input, reaches
        // onFollowResult.
        params.put("state", state);

        repository.operateShakeFollow(params, new BaseHttpObserver<Integer>(activity) {

            @Override
            public void onSuccess(Integer status) {
                if (listener != null) {
                    listener.onFollowResult(status, pos);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                if (listener != null) {
                    // -1 is what this code passes on failure, after the base failure handling,
                    // with the same pos.
                    listener.onFollowResult(-1, pos);
                }
            }
        });
    }

    //选中
    public void onPositionSelected(int pos) {
        // No request; only forwards the selected position to onPositionChanged.
        if (listener != null) {
            listener.onPositionChanged(pos);
        }
    }
    
    public void cancelUpdatePlayCount() {
        // Cancels by the tag set in updatePlayCount.
        RequestManager.getInstance().cancelRequest("updatePlayCount");
    }
}
