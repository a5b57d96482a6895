package taltedex.eh.com.datalibrary.db.entity;

/**
 * 实现了此接口的Entity 需要提供 uploadUnsyncData 方法
 */
public interface BaseTbl {
    /**
     * 这是实体类需要实现的方法，用于提交未同步的数据
     */
    void uploadUnsyncData();
}
