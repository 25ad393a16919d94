/*
 * Fetches the departments under one id with a GET. The body is a top-level JSON array, which is
 * parsed into a LinkedList of Department objects in array order.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.util.LinkedList;

import me.garsavio.GarsavioDoctorClassic.d.Department;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

import org.json.JSONArray;
import org.json.JSONException;

public final class DepartmentRequest extends ApiRequest
{
  private String departmentId;

  public DepartmentRequest(String departmentId, ResponseListener paramResponseListener)
  {
    super(paramResponseListener);
    this.departmentId = departmentId;
  }

  @Override
  public final HttpMethod getMethod()
  {
    return HttpMethod.Get;
  }

  @Override
  protected final ApiResult parseBody(String body)
  {
    ApiResult apiResult;
    try
    {
      LinkedList localLinkedList = new LinkedList();
      JSONArray depsJSONArray = new JSONArray(body);
      int i = 0;
      while (i < depsJSONArray.length())
      {
        // optJSONObject yields null for an entry that is not an object. Any entry for which
        // Department.fromJson returns null is skipped, so the list can be shorter than the array.
        Department department = Department.fromJson(depsJSONArray.optJSONObject(i));
        if (department != null)
          localLinkedList.add(department);
        ++i;
      }
      apiResult = new ApiResult(localLinkedList);
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
      // A body that is not a JSON array gives the caller null, not an ApiResult.
      apiResult = null;
    }
    return apiResult;
  }

  @Override
  public final String getPath()
  {
    // For id "12" the path is /api/department/h/12/.
    return String.format("/api/department/h/%s/", new Object[] { this.departmentId });
  }
}
