/*
 * Carries one progress entry as a serializable bean of plain fields that are filled through
 * setters and read back through getters. The only computed value is the list of attached files.
 * getProgressFiles parses the JSON text held in param2 into key/value ProgressFile pairs on each
 * call, so changing param2 through setParam2 changes what the next call returns. Parse failures
 * are logged and never thrown to the caller.
 */
package com.taltanix.map.feature.bean;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RectifyProgress implements Serializable
{
    /**
     * Static, so it is shared by all instances and is not part of the serialized state of a
     * record.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(RectifyProgress.class.getName());
    private long id;
    private String sourceType;
    private long sourceId;
    private String operationType;
    private String operationId;
    private String operationContactId;
    private String operationContactName;
    private long createTime;
    private String param1;
    /**
     * param2 is expected to hold a JSON array of flat objects whose values are strings, because
     * getProgressFiles reads it that way; param1 and param3 are only stored and returned.
     */
    private String param2;
    private String param3;
    private String hbtTitle;
    private String hbtDesc;
    private boolean importantEvent;
    private String commentContactId;
    private String commentContent;
    private long commentTime;

    private List<ProgressFile> progressFiles;

    public String getCommentContactId()
    {
        return commentContactId;
    }

    public String getCommentContent()
    {
        return commentContent;
    }

    public long getCommentTime()
    {
        return commentTime;
    }

    public long getCreateTime()
    {
        return createTime;
    }

    public String getHbtDesc()
    {
        return hbtDesc;
    }

    public String getHbtTitle()
    {
        return hbtTitle;
    }

    public long getId()
    {
        return id;
    }

    public String getOperationContactId()
    {
        return operationContactId;
    }

    public String getOperationContactName()
    {
        return operationContactName;
    }

    public String getOperationId()
    {
        return operationId;
    }

    public String getOperationType()
    {
        return operationType;
    }

    public String getParam1()
    {
        return param1;
    }

    public String getParam2()
    {
        return param2;
    }
    public String getParam3()
    {
        return param3;
    }

    /**
     * Builds a new list from param2 on every call, so callers may change the result without
     * affecting this record. For param2 [{"a":"x","b":"y"},{"c":"z"}] the two loops yield three
     * entries with keys a, b and c and values x, y and z, one entry per key in each array element.
     */
    public List<ProgressFile> getProgressFiles()
    {
        List<ProgressFile> files = new ArrayList<>();
        // Null or empty param2 skips parsing and returns the empty list, so the result is never
        // null.
        if(!TextUtils.isEmpty(param2))
        {
            try
            {
                // Throws if the text is not valid JSON or its root is not an array; the catch
                // below then leaves the list empty.
                JsonArray rootArray = new JsonParser().parse(param2).getAsJsonArray();
                for(int i=0;i<rootArray.size();++i)
                {
                    // An element that is not a JSON object throws here and ends the parse; entries
                    // from earlier elements stay in the list.
                    JsonObject jsonObject = rootArray.get(i).getAsJsonObject();
                    Set<String> keys = jsonObject.keySet();
                    for(String k : keys)
                    {
                        ProgressFile file = new ProgressFile();
                        file.setKey(k);
                        // getAsString throws for a nested object, array or JSON null value, so the
                        // result can be a partial list holding only the pairs added before that
                        // point.
                        file.setValue(jsonObject.get(k).getAsString());
                        files.add(file);
                    }
                }
            }
            catch(Exception e)
            {
                LOGGER.error("rectify progress json parser param2 failed, the exception = "+e);
            }
        }
        return files;
    }

    public long getSourceId()
    {
        return sourceId;
    }

    public String getSourceType()
    {
        return sourceType;
    }

    public boolean isImportantEvent()
    {
        return importantEvent;
    }

    public void setCommentContactId(String commentContactId)
    {
        this.commentContactId = commentContactId;
    }

    public void setCommentContent(String commentContent)
    {
        this.commentContent = commentContent;
    }

    public void setCommentTime(long commentTime)
    {
        this.commentTime = commentTime;
    }

    public void setCreateTime(long createTime)
    {
        this.createTime = createTime;
    }

    public void setHbtDesc(String hbtDesc)
    {
        this.hbtDesc = hbtDesc;
    }

    public void setHbtTitle(String hbtTitle)
    {
        this.hbtTitle = hbtTitle;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    public void setImportantEvent(boolean importantEvent)
    {
        this.importantEvent = importantEvent;
    }

    public void setOperationContactId(String operationContactId)
    {
        this.operationContactId = operationContactId;
    }

    public void setOperationContactName(String operationContactName)
    {
        this.operationContactName = operationContactName;
    }

    public void setOperationId(String operationId)
    {
        this.operationId = operationId;
    }

    public void setOperationType(String operationType)
    {
        this.operationType = operationType;
    }

    public void setParam1(String param1)
    {
        this.param1 = param1;
    }

    public void setParam2(String param2)
    {
        this.param2 = param2;
    }

    public void setParam3(String param3)
    {
        this.param3 = param3;
    }

    public void setSourceId(long sourceId)
    {
        this.sourceId = sourceId;
    }

    public void setSourceType(String sourceType)
    {
        this.sourceType = sourceType;
    }

    /**
     * One key/value pair taken from a param2 JSON object, built by getProgressFiles from each key
     * and its string value.
     */
    public static class ProgressFile
    {
        private String key;
        private String value;

        public String getKey()
        {
            return key;
        }

        public String getValue()
        {
            return value;
        }

        public void setKey(String key)
        {
            this.key = key;
        }

        public void setValue(String value)
        {
            this.value = value;
        }
    }
}
