/*
 * Sends Restlet HTTP requests for subclasses, optionally backed by a local RestProviderCache, and
 * decodes the response bodies according to the request path's extension. Every text, object, list
 * and stream variant funnels into executeRequestForByteArray(Request, CacheModel). That method
 * escapes the URL, appends the token and the proxy-node query parameters, and reads the cache
 * according to the CacheModel. It then sends through a lazily created Client and turns error
 * statuses into RestRequestException. The setting and cache come from init, which isCacheEnabled
 * calls with the subclass's getRestProviderSetting() while no setting is held. The per-instance
 * lastFailureTime opens the WHENDISCONNECTED fallback window, and dispose stops the client and
 * closes the cache.
 */
package com.torrerio.services.providers;

import com.torrerio.services.components.spi.Disposable;
import com.torrerio.services.components.spi.RestProviderSetting;
import com.torrerio.services.components.spi.ServiceRuntimeException;
import com.torrerio.services.rest.MethodResult;
import com.torrerio.services.rest.decoders.JsonDecoder;
import com.torrerio.services.rest.util.JavaStreamConverter;
import com.torrerio.services.rest.util.JsonConverter;
import com.torrerio.services.util.LogUtil;
import com.torrerio.services.util.ResourceManager;
import com.torrerio.services.util.RestProviderCache;
import com.torrerio.services.util.Tool;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.restlet.Client;
import org.restlet.Context;
import org.restlet.Request;
import org.restlet.Response;
import org.restlet.data.Form;
import org.restlet.data.Protocol;
import org.restlet.data.Status;
import org.restlet.representation.Representation;
import org.slf4j.cal10n.LocLogger;

/**
 * 主要作用是提供请求功能，并可将结果缓存到本地，子类主要是扩展解析。
 * <p>
 * 该类提供了多种发送请求的方式，如执行请求获取文本、获取对象、获取字节数组、获取对象列表、获取输入流，
 * 调用者可根据实际需要，使用其中一种方式来发送请求。
 * </p>
 * <p>
 * 对于服务器返回的结果，该类根据请求路径的扩展名使用相应的解码器做进一步处理，目前支持
 * json 格式和 java 格式两种数据的解码。
 * </p>
 */
public abstract class RestProviderBase implements Disposable {
    /**
     * Java 类型扩展名
     */
    protected static final String JAVA_POSTFIX = ".java";

    /**
     * JSON 类型扩展名
     */
    protected static final String JSON_POSTFIX = ".json";

    /**
     * 请求失败后优先从本地缓存获取数据的时长（分钟）
     */
    private static final int DEFAULT_TIMEOUT_MINUTES = 30;

    /**
     * UTF8 字符集
     */
    private static final String UTF8_CHARSET_NAME = "UTF-8";

    /**
     * 创建客户端时的锁
     */
    public static final ReentrantLock lock = new ReentrantLock();

    /**
     * 国际化工具类
     */
    protected static final ResourceManager message = new ResourceManager("com.torrerio.services.providers.RestProviderBaseResource");

    /**
     * 日志记录
     */
    protected static final LocLogger logger = LogUtil.getLocLogger(RestProviderBase.class, message);

    /**
     * 解析 JavaStream 的工具
     */
    protected static final JavaStreamConverter javaConverter = new JavaStreamConverter();

    /**
     * JSON 解码器
     */
    protected static final JsonDecoder jsonDecoder = new JsonDecoder();

    /**
     * 断网时改从本地缓存获取数据的错误码
     */
    private static final int[] RETRY_ERROR_CODES = {
            Status.CLIENT_ERROR_REQUEST_TIMEOUT.getCode(), Status.SERVER_ERROR_GATEWAY_TIMEOUT.getCode(), 1001
    };

    /**
     * 获取请求路径扩展名的正则表达式
     */
    private static final Pattern EXTENSION_PATTERN = Pattern.compile(".*((\\..*)\\??.*)$", Pattern.CASE_INSENSITIVE);

    /**
     * 使用 ak 参数传递密钥的网站域名
     */
    private static final String[] ONLINE_SERVICE_HOSTS = new String[]{
            "www.maps-a.example",
            "www.maps-b.example",
            "www.maps-c.example",
            "ol.maps-d.example",
            "online.maps-e.example"};

    /**
     * 最后一次请求错误的时间
     */
    private long lastFailureTime = 0;

    /**
     * JSON 编码器
     */
    protected final JsonConverter jsonConverter = new JsonConverter();

    /**
     * HTTP 客户端
     */
    private volatile Client client = null;

    /**
     * 本地缓存
     */
    private RestProviderCache cache = null;

    /**
     * 请求配置信息
     */
    private RestProviderSetting setting = null;

    /**
     * 转换请求地址中的特殊字符编码
     */
    private static void encodeResourceRef(Request request) {
        // Works on the full reference string, query included, because java.net.URI rejects raw
        // braces and square brackets. For example "…/data?ids=[1]" becomes "…/data?ids=%5B1%5D"
        // before it is parsed.
        String url = request.getResourceRef().toString();

        url = StringUtils.replaceEach(url, new String[]{"{", "}"}, new String[]{"%7B", "%7D"});
        url = StringUtils.replaceEach(url, new String[]{"[", "]"}, new String[]{"%5B", "%5D"});

        try {
            // Parsing through URI also validates the rest of the string; any other illegal
            // character surfaces as an IllegalArgumentException wrapping the URISyntaxException.
            request.setResourceRef(new URI(url).toString());
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * 释放客户端所占用的资源
     */
    @Override
    public void dispose() {
        // The client is created only on the first network call, so it may still be null here. A
        // failure to stop it is only logged, so the cache below is still closed.
        if (this.client != null) {
            try {
                this.client.stop();
            } catch (Exception e) {
                logger.error(message.getMessage("STOP_CLIENT_EXCEPTION", e.getMessage()));
            }
        }

        // A cache exists only if init ran with a setting whose useCache was true.
        if (this.cache != null) {
            this.cache.close();
        }
    }

    /**
     * 清除本地缓存
     */
    public void clearCache() {
        // Has no effect until a cache has been created by init.
        if (this.cache != null) {
            this.cache.clearCache();
        }
    }

    /**
     * 初始化工作
     *
     * @param setting 服务设置
     */
    protected void init(RestProviderSetting setting) {
        // A null setting leaves the state unchanged, so isCacheEnabled will ask the subclass again
        // on its next call.
        if (setting == null) {
            return;
        }

        this.setting = setting;

        if (this.setting.getUseCache()) {
            // The cache is bound to the service root URL and the cache configuration of this
            // setting.
            this.cache = new RestProviderCache(setting.getRestServiceRootURL(), setting.getCacheConfig());
        }
    }

    /**
     * 发送请求，返回文本结果。
     * 不使用本地缓存，直接从请求获取数据。
     *
     * @param request 请求信息
     * @return 结果文本
     */
    protected String executeRequestForText(Request request) throws RestRequestException {
        // Equivalent to CacheModel.NOT: no cache read or write.
        return executeRequestForText(request, false);
    }

    /**
     * 发送请求，返回文本结果。
     * 可根据 alwaysLoadFromCache 参数判断结果是否优先从本地缓存获取。
     *
     * @param request             请求信息
     * @param alwaysLoadFromCache 是否优先从本地缓存加载
     * @return 结果文本
     */
    protected String executeRequestForText(Request request, boolean alwaysLoadFromCache) throws RestRequestException {
        byte[] results = executeRequestForByteArray(request, alwaysLoadFromCache);
        String text = null;

        try {
            // The bytes are always decoded as UTF-8, whatever charset the server declared; the
            // IOException catch covers the checked exception of this named-charset constructor.
            text = new String(results, UTF8_CHARSET_NAME);
        } catch (IOException e) {
            throw new RestRequestException(e);
        }

        return text;
    }

    /**
     * 同上
     *
     * @param cacheModel 缓存策略
     * @return 结果文本
     */
    protected String executeRequestForText(Request request, CacheModel cacheModel) throws RestRequestException {
        // Same as the boolean overload but passes the cache model through, so WHENDISCONNECTED is
        // reachable.
        byte[] results = executeRequestForByteArray(request, cacheModel);
        String text = null;

        try {
            text = new String(results, UTF8_CHARSET_NAME);
        } catch (IOException e) {
            throw new RestRequestException(e);
        }

        return text;
    }

    /**
     * 同上，不使用本地缓存，直接从请求获取数据。
     */
    protected <T> T executeRequest(Request request, Class<T> clazz) throws RestRequestException {
        return executeRequest(request, clazz, false);
    }

    /**
     * 同上，可根据 alwaysLoadFromCache 参数判断结果是否优先从本地缓存获取。
     */
    protected <T> T executeRequest(Request request, Class<T> clazz, boolean alwaysLoadFromCache) throws RestRequestException {
        // The boolean only selects ALWAYS or NOT; WHENDISCONNECTED needs the CacheModel overload.
        return executeRequest(request, clazz, alwaysLoadFromCache ? CacheModel.ALWAYS : CacheModel.NOT);
    }

    /**
     * 同上
     */
    protected <T> T executeRequest(Request request, Class<T> clazz, CacheModel cacheModel) throws RestRequestException {
        Object obj = null;
        // The extension is taken from the path only, so the query parameters appended during the
        // request do not affect it.
        byte[] results = executeRequestForByteArray(request, cacheModel);
        String ext = getRequestExtension(request);

        try {
            // Any extension other than ".java" or ".json" leaves obj null, and the method then
            // returns null without an error.
            if (ext.equals(JAVA_POSTFIX)) {
                ByteArrayInputStream byteInputStream = new ByteArrayInputStream(results);
                obj = javaConverter.toObject(byteInputStream, clazz);
            } else if (ext.equals(JSON_POSTFIX)) {
                String text = new String(results, UTF8_CHARSET_NAME);
                obj = jsonDecoder.toObject(text, clazz);
            }
        } catch (IOException e) {
            throw new RestRequestException(e);
        } catch (JSONException e) {
            throw new RestRequestException(e);
        }

        // Unchecked cast; a decoder result of another type fails only where the caller uses it as
        // T.
        return (T) obj;
    }

    /**
     * 发送请求，返回字节数组结果。
     * 不使用本地缓存，直接从请求获取数据。
     *
     * @param request 请求信息
     * @return 结果字节数组
     */
    protected byte[] executeRequestForByteArray(Request request) throws RestRequestException {
        // Equivalent to CacheModel.NOT.
        return executeRequestForByteArray(request, false);
    }

    /**
     * 发送请求，返回字节数组结果。
     * 可根据 alwaysLoadFromCache 参数判断结果是否优先从本地缓存获取。
     *
     * @param request             请求信息
     * @param alwaysLoadFromCache 是否优先从本地缓存加载
     * @return 结果字节数组
     */
    protected byte[] executeRequestForByteArray(Request request, boolean alwaysLoadFromCache) throws RestRequestException {
        return executeRequestForByteArray(request, alwaysLoadFromCache ? CacheModel.ALWAYS : CacheModel.NOT);
    }

    /**
     * 同上
     *
     * @param request    请求信息
     * @param cacheModel 缓存策略
     * @return 结果字节数组
     */
    protected byte[] executeRequestForByteArray(Request request, CacheModel cacheModel) throws RestRequestException {
        RestProviderSetting setting;
        // The steps run in order: escape, add credentials, snapshot cacheRequest, then add the
        // proxy node. cacheRequest is the key for every cache read and write below, while the
        // request itself is what is sent.
        encodeResourceRef(request);
        appendCredentials(request);
        Request cacheRequest = new Request(request);
        appendProxyNode(request);
        byte[] results = null;
        Representation respEntity = null;
        Response response = null;
        InputStream is = null;

        // Caching is on but no cache object exists yet, so init runs again with a setting freshly
        // fetched from the subclass.
        if (isCacheEnabled() && this.cache == null) {
            setting = getRestProviderSetting();
            init(setting);
        }

        if (isCacheEnabled()) {
            // ALWAYS reads the cache first. WHENDISCONNECTED reads it first only within 30 × 60 ×
            // 1000 = 1,800,000 ms of the last recorded failure; a failure 10 minutes ago (600,000
            // ms) qualifies. A lastFailureTime of 0 means there is no recent failure.
            if (cacheModel == CacheModel.ALWAYS) {
                results = cache.getCache(cacheRequest);
            } else if (cacheModel == CacheModel.WHENDISCONNECTED &&
                    lastFailureTime > 0 && System.currentTimeMillis() - lastFailureTime < DEFAULT_TIMEOUT_MINUTES * 60 * 1000) {
                results = cache.getCache(cacheRequest);
            }

            // A null or empty cached entry counts as a miss and falls through to the network.
            if (ArrayUtils.isNotEmpty(results)) {
                return results;
            }
        }

        try {
            // checkResponse throws RestRequestException for any non-success status, so execution
            // reaches the body only on success.
            response = getClient().handle(request);
            checkResponse(request.getResourceRef().getPath(), response);
            respEntity = response.getEntity();
            is = respEntity.getStream();

            // The whole body is buffered in memory before the finally block releases the
            // connection.
            results = readBytes(is);

            // NOT never writes to the cache. A successful ALWAYS or WHENDISCONNECTED request
            // refreshes the stored entry.
            if ((cacheModel == CacheModel.ALWAYS || cacheModel == CacheModel.WHENDISCONNECTED) && isCacheEnabled()) {
                cache.cache(cacheRequest, results);
            }

            // A success closes the fallback window, so WHENDISCONNECTED goes back to
            // network-first.
            lastFailureTime = 0;
        } catch (IOException e) {
            // Wrapped I/O failures keep code 0, so they never match RETRY_ERROR_CODES and never
            // fall back to the cache.
            throw new RestRequestException(e);
        } catch (RestRequestException e) {
            // Only WHENDISCONNECTED with caching enabled and a code of 408, 504 or 1001 records
            // the failure time and answers from the cache. Every other error is rethrown
            // unchanged.
            if (cacheModel == CacheModel.WHENDISCONNECTED && (ArrayUtils.contains(RETRY_ERROR_CODES, e.code)) && isCacheEnabled()) {
                lastFailureTime = System.currentTimeMillis();
                results = cache.getCache(cacheRequest);

                // On a cache miss the error is rewrapped; the wrapper has code 0 and a non-null
                // exception, which handleExeption turns into ServiceRuntimeException.
                if (results == null) {
                    throw new RestRequestException(e);
                }

                return results;
            }

            throw e;
        } finally {
            // The finally block runs on every path, including the cache-fallback return, so the
            // stream, entity and response are always released.
            IOUtils.closeQuietly(is);

            if (respEntity != null) {
                respEntity.release();
            }

            releaseResponse(response);
        }

        return results;
    }

    /**
     * 发送请求，返回列表结果。
     * 不使用本地缓存，直接从请求获取数据。
     *
     * @param request 请求信息
     * @return 结果对象列表
     */
    protected <T> List<T> executeRequestForList(Request request, Class<T> clazz) throws RestRequestException {
        // Equivalent to CacheModel.NOT.
        return executeRequestForList(request, clazz, false);
    }

    /**
     * 发送请求，返回列表结果。
     * 可根据 alwaysLoadFromCache 参数判断结果是否优先从本地缓存获取。
     *
     * @param request             请求信息
     * @param alwaysLoadFromCache 是否优先从本地缓存加载
     * @return 结果对象列表
     */
    protected <T> List<T> executeRequestForList(Request request, Class<T> clazz, boolean alwaysLoadFromCache) throws RestRequestException {
        // The boolean selects ALWAYS or NOT, as in the other overloads.
        return executeRequestForList(request, clazz, alwaysLoadFromCache ? CacheModel.ALWAYS : CacheModel.NOT);
    }

    /**
     * 同上
     *
     * @param request    请求信息
     * @param clazz      结果类
     * @param cacheModel 缓存策略
     * @return 结果对象列表
     */
    protected <T> List<T> executeRequestForList(Request request, Class<T> clazz, CacheModel cacheModel) throws RestRequestException {
        // Read before the call; the path is the same afterwards, because only query parameters are
        // added.
        final String ext = getRequestExtension(request);
        List<T> results = null;
        byte[] data = executeRequestForByteArray(request, cacheModel);

        // For ".java" the stream is deserialized as a raw List and clazz is ignored. For ".json"
        // each element is decoded as clazz. Other extensions return null.
        if (ext.equals(JAVA_POSTFIX)) {
            ByteArrayInputStream byteInputStream = new ByteArrayInputStream(data);
            results = javaConverter.toObject(byteInputStream, List.class);
        } else if (ext.equals(JSON_POSTFIX)) {
            try {
                String text = new String(data, UTF8_CHARSET_NAME);
                results = jsonDecoder.toList(text, clazz);
            } catch (Exception e) {
                // Wraps decoding failures as well as the charset exception, so callers see only
                // RestRequestException.
                throw new RestRequestException(e);
            }
        }

        return results;
    }

    /**
     * 发送请求，返回输入流。
     * 不使用本地缓存，直接从请求获取数据。
     *
     * @param request 请求信息
     * @return 结果二进制流
     */
    protected InputStream executeRequestForStream(Request request) throws RestRequestException {
        // Equivalent to CacheModel.NOT.
        return executeRequestForStream(request, false);
    }

    /**
     * 发送请求，返回输入流。
     * 可根据 alwaysLoadFromCache 参数判断结果是否优先从本地缓存获取。
     *
     * @param request             请求信息
     * @param alwaysLoadFromCache 是否优先从本地缓存加载
     * @return 结果二进制流
     */
    protected InputStream executeRequestForStream(Request request, boolean alwaysLoadFromCache) throws RestRequestException {
        // The stream wraps fully buffered bytes, so no connection stays open for the caller.
        byte[] data = executeRequestForByteArray(request, alwaysLoadFromCache);
        return new ByteArrayInputStream(data);
    }

    /**
     * 同上
     *
     * @param request    请求信息
     * @param cacheModel 缓存策略
     * @return 结果二进制流
     */
    protected InputStream executeRequestForStream(Request request, CacheModel cacheModel) throws RestRequestException {
        // Same buffering as above, with an explicit cache model.
        byte[] data = executeRequestForByteArray(request, cacheModel);
        return new ByteArrayInputStream(data);
    }

    protected String rectifyRestServiceRootURL(String restServiceRootURL) {
        String str = restServiceRootURL.trim();

        while (str.endsWith("/")) {
            str = str.substring(0, str.length() - 1);
        }

        return str;
    }

    /**
     * 把输入流保存到字节数组中
     *
     * @return 保存结果的字节数组。
     */
    private byte[] readBytes(InputStream is) throws IOException {
        // Reads until end of stream; the caller closes the stream.
        return IOUtils.toByteArray(is);
    }

    /**
     * 释放Response所占用的资源
     *
     * @param response 需要被释放的response
     */
    private void releaseResponse(Response response) {
        // The response is null when getClient().handle did not return.
        if (response != null) {
            response.release();
        }
    }

    /**
     * 检查 response 里面是否有错误，有错误则抛出异常
     *
     * @param resourceRef 请求路径
     * @param response    返回结果
     */
    private void checkResponse(String resourceRef, Response response) throws RestRequestException {
        // Starts from the status code and description, which the body's own error code and message
        // may override for ".java" and ".json" paths.
        Status status = response.getStatus();

        if (!status.isSuccess()) {
            String extension = getPathExtension(resourceRef);
            String errorMessage = status.getDescription();
            int code = status.getCode();

            // Without an entity there is nothing to parse, so a localized generic message with the
            // status and URL is thrown.
            if (response.getEntity() == null) {
                throw new RestRequestException(code, message.getMessage("REQUEST_NOT_SUCCESS",//$NON-NLS-1$
                        code, status.getDescription(), response.getRequest().getResourceRef().toString()), null);
            }

            // 解析 response 后抛出异常
            if (extension.equals(JAVA_POSTFIX)) {
                Representation entity = response.getEntity();

                if (entity == null) {
                    throw new RestRequestException(code, message.getMessage("REQUEST_NOT_SUCCESS",//$NON-NLS-1$
                            code, status.getDescription(), response.getRequest().getResourceRef().toString()), null);
                }

                try {
                    // A ".java" error body is deserialized as MethodResult, and its error code and
                    // message replace the status values. On IOException the status values are kept
                    // and only logged.
                    MethodResult methodResult = javaConverter.toObject(entity.getStream(), MethodResult.class);

                    if (methodResult != null) {
                        errorMessage = methodResult.getError().getErrorMsg();
                        code = methodResult.getError().getCode();
                    }
                } catch (IOException e) {
                    logger.error(e.getMessage());
                } finally {
                    // Released whether or not deserialization succeeded.
                    entity.release();
                }
            } else if (extension.equals(JSON_POSTFIX)) {
                // Accepts either {"error":{"errorMsg":...}} or a top-level "errorMsg"; the code
                // stays the HTTP status code.
                String result = response.getEntityAsText();

                if (result == null) {
                    throw new RestRequestException(code, message.getMessage("REQUEST_NOT_SUCCESS",//$NON-NLS-1$
                            code, status.getDescription(), response.getRequest().getResourceRef().toString()), null);
                }

                JSONObject object = null;

                try {
                    object = new JSONObject(result);

                    if (object.has("error")) {//$NON-NLS-1$
                        errorMessage = object.getJSONObject("error").getString("errorMsg");//$NON-NLS-1$ //$NON-NLS-2$
                    } else {
                        errorMessage = object.getString("errorMsg");//$NON-NLS-1$
                    }
                } catch (JSONException e) {
                    // Unparsable JSON or a missing key yields the generic message, with the
                    // JSONException as cause.
                    throw new RestRequestException(code, message.getMessage("REQUEST_NOT_SUCCESS",//$NON-NLS-1$
                            code, status.getDescription(), response.getRequest().getResourceRef().toString()), e);
                }
            }

            // Reached for every failing status that was not thrown above. For ".html" and other
            // extensions the message stays the status description.
            throw new RestRequestException(code, errorMessage, null);
        }
    }

    /**
     * 获取请求的扩展名
     */
    private String getRequestExtension(Request request) {
        // getPath excludes the query string, so "…/x.json?token=t" still yields ".json".
        String path = request.getResourceRef().getPath();
        return getPathExtension(path);
    }

    /**
     * 获得给定路径中的文件名后缀，并且转成小写
     *
     * @param path 给定路径
     */
    private String getPathExtension(String path) {
        String ext;
        // The leading greedy ".*" makes group 1 start at the last dot of the path.
        // "/data/Sets.JSON" gives ".json", and "/a.b/c" gives ".b/c". A path with no dot does not
        // match and is treated as ".html".
        Matcher m = EXTENSION_PATTERN.matcher(path.trim());

        if (m.matches()) {
            ext = m.group(1);
            return ext.toLowerCase();
        } else {
            return ".html";//$NON-NLS-1$
        }
    }

    /**
     * 给请求地址追加密钥信息
     *
     * @param request 请求信息
     */
    private void appendCredentials(Request request) {
        Form form;
        String name;
        // Without a token the method returns at once, and the referrer is not set either.
        String token = getToken();

        if (StringUtils.isEmpty(token)) {
            return;
        }

        String referer = getReferer();

        if (StringUtils.isNotEmpty(referer)) {
            request.setReferrerRef(referer);
        }

        form = request.getResourceRef().getQueryAsForm();

        // An existing "token" or "ak" parameter is left as is, so the credential is never added
        // twice.
        if (form != null &&
                (form.getNames().contains("token")//$NON-NLS-1$
                        || form.getNames().contains("ak"))) {//$NON-NLS-1$
            return;
        }

        // Hosts in ONLINE_SERVICE_HOSTS receive the key as "ak"; all other hosts receive it as
        // "token".
        if (ArrayUtils.contains(ONLINE_SERVICE_HOSTS, request.getResourceRef().getHostDomain())) {
            name = "ak";//$NON-NLS-1$
        } else {
            name = "token";//$NON-NLS-1$
        }

        request.getResourceRef().addQueryParameter(name, token);
    }

    /**
     * Adds Tool.getProxyNode() as the currentProxyNode query parameter unless the request already
     * has one. Because this runs after the cache key is copied, the key does not include it.
     */
    private void appendProxyNode(Request request) {
        Form form;
        String name = "currentProxyNode";
        form = request.getResourceRef().getQueryAsForm();

        if (form != null && form.getNames().contains(name)) {
            return;
        }

        request.getResourceRef().addQueryParameter(name, Tool.getProxyNode());
    }

    /**
     * 获取数据服务 REST 请求客户端
     *
     * @return 客户端
     */
    private Client getClient() {
        // Double-checked creation: the volatile field is checked again under the lock, so
        // concurrent first calls build only one client. The lock is static, so it is shared by
        // every instance.
        if (this.client == null) {
            lock.lock();

            try {
                if (this.client == null) {
                    Client newClient = new Client(new Context(), Protocol.HTTP);
                    // Configured before publication, so other threads never see a client whose
                    // logger is still enabled.
                    newClient.getContext().getLogger().setLevel(Level.OFF);
                    this.client = newClient;
                }
            } finally {
                lock.unlock();
            }
        }

        return this.client;
    }

    private String getToken() {
        // The setting is fetched from the subclass on every call; a null setting yields null, and
        // no credential is added.
        RestProviderSetting restProviderSetting = getRestProviderSetting();

        if (restProviderSetting == null) {
            return null;
        }

        return restProviderSetting.getToken();
    }

    private String getReferer() {
        // Like getToken, this fetches the setting afresh, and null means no referrer is set.
        RestProviderSetting restProviderSetting = getRestProviderSetting();

        if (restProviderSetting == null) {
            return null;
        }

        return restProviderSetting.getHTTPReferer();
    }

    private boolean isCacheEnabled() {
        // Initializes lazily on the first query. A subclass returning null keeps caching off and
        // is asked again on each later call.
        if (this.setting == null) {
            init(getRestProviderSetting());
        }

        if (this.setting == null) {
            return false;
        }

        return this.setting.getUseCache();
    }

    /**
     * 处理异常
     */
    public void handleExeption(RestRequestException e) {
        // A wrapped cause takes priority, so even a 400 that carries a JSONException becomes
        // ServiceRuntimeException.
        if (e.exception != null) {
            throw new ServiceRuntimeException(e.exception);
        }

        // A code of 400 becomes IllegalArgumentException with the server's message, and any other
        // code of 400 or more becomes ServiceRuntimeException. Codes below 400 without a cause
        // return normally.
        if (e.code >= 400) {
            switch (e.code) {
                case 400:
                    throw new IllegalArgumentException(e.errorMessage);
                default:
                    throw new ServiceRuntimeException(e);
            }
        }
    }

    /**
     * Called repeatedly and may return null; a null setting disables caching and credentials.
     */
    protected abstract RestProviderSetting getRestProviderSetting();

    /**
     * 错误信息类，带有错误码和错误信息。
     */
    protected static class RestRequestException extends Exception {
        private static final long serialVersionUID = 1L;

        /**
         * Holds the status code or the server's error code; it stays 0 when built by the wrapping
         * constructor.
         */
        public int code;
        public String errorMessage;
        public Exception exception;

        /**
         * Used for status errors; e is null unless JSON parsing of the error body failed.
         */
        public RestRequestException(int code, String message, Exception e) {
            super(message, e);
            this.code = code;
            this.errorMessage = message;
            this.exception = e;
        }

        /**
         * Used for I/O and decoding failures; code and errorMessage keep their defaults.
         */
        public RestRequestException(Exception e) {
            super(e);
            this.exception = e;
        }
    }

    /**
     * NOT never writes to the cache. ALWAYS and WHENDISCONNECTED both store successful responses
     * and differ only in when they read.
     */
    public static enum CacheModel {
        /**
         * 从服务器端获取，本地不缓存结果
         */
        NOT,
        /**
         * 从本地缓存获取，没有则从服务器端获取，并缓存
         */
        ALWAYS,
        /**
         * 断网时从本地获取。
         * 如果上次请求失败后未超过 {@link RestProviderBase#DEFAULT_TIMEOUT_MINUTES} 分钟，则优先请求本地缓存
         */
        WHENDISCONNECTED
    }
}
