package zhipai.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Users' videos (cmVideos; videoType 1, contest videos 2 and 3), company videos, the video
 * records that follow an upload, likes (social, looks, skill), collections and the rankings.
 */
final class VideoApi {
	private static final String[] VIDEO_FIELDS = { "videoId", "videoName", "videoTitle", "videoPath",
			"videoImgUrl", "videoIntroduce", "videoSkill", "videoSocial", "videoLooks", "videoCheckState",
			"videoCheckReason", "ifPublish", "ifComplete", "uploadBate", "videoType" };

	static void register(StandInServer server) {
		Store store = server.store;
		server.route("/api/cmVideo/queryCmVideoHot", r -> Json.page(cmViews(store, byLikes(store.where("cmVideos",
				v -> shown(v) && v.getIntValue("videoType") == 1 && inPlace(r, v)
						&& (r.num("functionId") == 0 || store.topFunction(v.getIntValue("functionId")) == r.num("functionId"))))), r));
		server.route("/api/companyVideo/queryCompanyVideoHot", r -> {
			List<JSONObject> rows = new ArrayList<>();
			for (JSONObject v : byLikes(store.where("companyVideos", v -> shown(v) && inPlace(r, v)))) {
				rows.add(companyVideoAsVideo(store, v));
			}
			return Json.page(rows, r);
		});
		server.route("/api/cmVideo/queryCmVideoByCondition", r -> search(store, r));
		server.route("/api/cmVideo/queryCmVideoByConditionForActivity", r -> search(store, r));
		server.route("/api/companyVideo/queryCompanyVideoByConditon", r -> {
			String keyword = r.str("videoTitle", "").trim();
			List<JSONObject> rows = new ArrayList<>();
			for (JSONObject v : Store.newestFirst(store.where("companyVideos", v -> shown(v) && inPlace(r, v)),
					"createTime")) {
				JSONObject view = companyVideoAsCompany(store, v);
				if (keyword.isEmpty() || Json.contains(view.getString("companyName"), keyword)
						|| Json.contains(view.getString("videoTitle"), keyword)
						|| Json.contains(view.getString("functionName"), keyword)) {
					rows.add(view);
				}
			}
			return Json.page(rows, r);
		});
		server.route("/api/cmVideo/queryCmVideoByCmId", r -> Json.page(cmViews(store, Store.newestFirst(
				store.where("cmVideos", ofUser(r, v -> true)), "createTime")), r));
		server.route("/api/cmVideo/queryCmVideoByCmIdCheckPass", r -> Json.page(cmViews(store, Store.newestFirst(
				store.where("cmVideos", ofUser(r, v -> v.getIntValue("videoCheckState") == 2)), "createTime")), r));
		server.route("/api/cmVideo/queryCmORCodeVideoByCmId", r -> {
			List<JSONObject> rows = store.where("cmVideos", v -> v.getLongValue("cmId") == r.lng("cmId")
					&& v.getIntValue("ifQrcodeVideo") == 2);
			rows.sort(Comparator.comparingInt(v -> v.getIntValue("qrcodeOrder")));
			return Json.page(cmViews(store, rows), r);
		});
		server.route("/api/cmVideo/queryVideoById", r -> {
			JSONObject v = store.one("cmVideos", "videoId", r.lng("videoId"));
			return v == null ? Json.err("400002", "视频不存在") : cmView(store, v);
		});
		server.route("/api/companyVideo/queryVideoById", r -> {
			JSONObject v = store.one("companyVideos", "videoId", r.lng("videoId"));
			return v == null ? Json.err("400002", "视频不存在") : companyVideoAsCompany(store, v);
		});
		server.route("/api/companyVideo/queryCompanyVideoById", r -> {
			List<JSONObject> rows = new ArrayList<>();
			for (JSONObject v : Store.newestFirst(store.where("companyVideos", v -> v.getLongValue("companyId") == r.lng("companyId")
					&& (r.num("ifPublish") != 2 || v.getIntValue("ifPublish") == 2)), "createTime")) {
				rows.add(companyVideoAsCompany(store, v));
			}
			return Json.page(rows, r);
		});
		server.route("/api/cmVideo/queryHotCmVideo", r -> {
			List<JSONObject> rows = store.where("cmVideos", v -> shown(v) && v.getIntValue("videoType") == r.num("videoType"));
			rows.sort(Comparator.comparingInt((JSONObject v) -> v.getIntValue("videoSocial")).reversed());
			return Json.page(cmViews(store, rows), r);
		});
		server.route("/api/cmVideo/queryHotCmByVideoForActivity", r -> hotPlayers(store, r));
		server.route("/api/cmVideo/saveCmVideo", r -> saveCmVideo(store, r));
		server.route("/api/cmVideo/saveCmVideoForActivity", r -> saveCmVideo(store, r));
		server.route("/api/cmVideo/deleteCmVideoById", r -> store.remove("cmVideos", "videoId", r.lng("videoId"))
				? Json.ok("删除成功") : Json.err("400002", "视频不存在"));

		server.route("/api/videoSocialInfo/saveVideoSocialInfo", r -> like(store, r, "videoSocial"));
		server.route("/api/videoSocialInfo/saveVideoSocialInfoForActivity", r -> like(store, r, "videoSocial"));
		server.route("/api/videoLooksInfo/saveLooksInfo", r -> like(store, r, "videoLooks"));
		server.route("/api/videoSkillInfo/saveVideoSkillInfo", r -> like(store, r, "videoSkill"));

		server.route("/api/videoCollect/saveVideoCollect", r -> collect(store, r));
		// a collection row's cmId is the video's owner; collectorId is who collected it
		server.route("/api/videoCollect/queryVideoCollectById", r -> Json.page(Store.newestFirst(
				store.where("videoCollects", c -> c.getLongValue("collectorId") == r.lng("cmId")), "createTime"), r));
		server.route("/api/videoCollect/deleteVideoCollectById", r -> {
			boolean removed = r.has("collectId") ? store.remove("videoCollects", "collectId", r.lng("collectId"))
					: store.table("videoCollects").removeIf(c -> c.getLongValue("collectorId") == r.lng("cmId")
							&& c.getLongValue("videoId") == r.lng("videoId"));
			return removed ? Json.ok("删除成功") : Json.err("400012", "收藏不存在");
		});
	}

	/** Public and passed. */
	private static boolean shown(JSONObject v) {
		return v.getIntValue("ifPublish") == 2 && v.getIntValue("videoCheckState") == 2;
	}

	private static boolean inPlace(Req r, JSONObject v) {
		return (r.num("city") == 0 || v.getIntValue("city") == r.num("city"))
				&& (r.num("province") == 0 || v.getIntValue("province") == r.num("province"));
	}

	/** A user's videos: ifPublish 2 asks for the public ones only; a videoType other than 0 filters. */
	private static Predicate<JSONObject> ofUser(Req r, Predicate<JSONObject> more) {
		return v -> v.getLongValue("cmId") == r.lng("cmId")
				&& (r.num("ifPublish") != 2 || v.getIntValue("ifPublish") == 2)
				&& (r.num("videoType") == 0 || v.getIntValue("videoType") == r.num("videoType"))
				&& more.test(v);
	}

	private static int likes(JSONObject v) {
		return v.getIntValue("videoSocial") + v.getIntValue("videoLooks") + v.getIntValue("videoSkill");
	}

	private static List<JSONObject> byLikes(List<JSONObject> rows) {
		rows.sort(Comparator.comparingInt(VideoApi::likes).reversed()
				.thenComparing(Comparator.comparingLong((JSONObject v) -> v.getLongValue("createTime")).reversed()));
		return rows;
	}

	/** Keyword search over function, owner name and title (the three carry the same keyword). */
	private static Object search(Store store, Req r) {
		String keyword = r.str("videoTitle", "").trim();
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject v : Store.newestFirst(store.where("cmVideos", v -> shown(v) && inPlace(r, v)
				&& (r.num("videoType") == 0 || v.getIntValue("videoType") == r.num("videoType"))), "createTime")) {
			JSONObject view = cmView(store, v);
			if (keyword.isEmpty() || Json.contains(view.getString("videoTitle"), keyword)
					|| Json.contains(view.getString("cmName"), keyword)
					|| Json.contains(view.getString("functionName"), keyword)) {
				rows.add(view);
			}
		}
		return Json.page(rows, r);
	}

	private static List<JSONObject> cmViews(Store store, List<JSONObject> videos) {
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject v : videos) {
			rows.add(cmView(store, v));
		}
		return rows;
	}

	/** A user's video with its owner's name, picture, job, label and card link. */
	static JSONObject cmView(Store store, JSONObject video) {
		JSONObject view = Json.copy(video);
		JSONObject owner = store.one("customers", "cmId", video.getLongValue("cmId"));
		if (owner != null) {
			String name = owner.getString("trueName");
			view.put("cmName", name == null || name.isEmpty() ? owner.getString("nickName") : name);
			view.put("cmImageUrl", owner.getString("headfile"));
			view.put("trueName", owner.getString("trueName"));
			view.put("nickName", owner.getString("nickName"));
			view.put("headfile", owner.getString("headfile"));
			view.put("curJob", owner.getString("curJob"));
			view.put("personTag", owner.getString("personTag"));
			view.put("qrCodeUrl", owner.getString("qrCodeUrl"));
			if (view.getString("functionName") == null) {
				view.put("functionName", owner.getString("functionName"));
			}
		}
		return view;
	}

	/** A company video as the home grid reads it (VideosBean: the company in the owner fields). */
	private static JSONObject companyVideoAsVideo(Store store, JSONObject video) {
		JSONObject view = Json.copy(video);
		JSONObject company = store.one("companies", "companyId", video.getLongValue("companyId"));
		view.put("cmId", video.getLongValue("companyId"));
		if (company != null) {
			view.put("cmName", company.getString("companyName"));
			view.put("cmImageUrl", company.getString("companyLogoUrl"));
		}
		return view;
	}

	/** A company video as CompanyInfoBean reads it: the company's fields and the video's. */
	static JSONObject companyVideoAsCompany(Store store, JSONObject video) {
		JSONObject company = store.one("companies", "companyId", video.getLongValue("companyId"));
		JSONObject view = company == null ? new JSONObject() : Json.copy(company);
		view.put("companyId", video.getLongValue("companyId"));
		view.put("cmId", video.getLongValue("companyId"));
		putVideoFields(view, video);
		view.put("createTime", video.getLongValue("createTime"));
		view.put("city", video.getIntValue("city"));
		view.put("cityName", video.getString("cityName"));
		view.put("province", video.getIntValue("province"));
		view.put("provinceName", video.getString("provinceName"));
		return view;
	}

	static void putVideoFields(JSONObject view, JSONObject video) {
		for (String key : VIDEO_FIELDS) {
			if (video.containsKey(key)) {
				view.put(key, video.get(key));
			}
		}
	}

	/** The contest's players by the social likes on their videos of the given type, best first. */
	private static Object hotPlayers(Store store, Req r) {
		Map<Long, Integer> totals = new LinkedHashMap<>();
		for (JSONObject v : store.where("cmVideos", v -> shown(v) && v.getIntValue("videoType") == r.num("hotType"))) {
			totals.merge(v.getLongValue("cmId"), v.getIntValue("videoSocial"), Integer::sum);
		}
		List<JSONObject> rows = new ArrayList<>();
		for (Map.Entry<Long, Integer> entry : totals.entrySet()) {
			JSONObject customer = store.one("customers", "cmId", entry.getKey());
			if (customer != null) {
				JSONObject player = store.publicCustomer(customer);
				player.put("customerHotHigh", entry.getValue());
				player.put("headfilename", customer.getString("headfile"));
				// a ranking row names the portrait by headfilename (GbwHotPlayBean reads headfile as a number)
				player.remove("headfile");
				rows.add(player);
			}
		}
		rows.sort(Comparator.comparingInt((JSONObject p) -> p.getIntValue("customerHotHigh")).reversed());
		for (int i = 0; i < rows.size(); i++) {
			rows.get(i).put("rank", i + 1);
		}
		return Json.page(rows, r);
	}

	/**
	 * The record that follows an upload (type 0 new, 1 edit). The stand-in passes the check at
	 * once; the file and cover come from what arrived on the upload port.
	 */
	private static Object saveCmVideo(Store store, Req r) {
		long videoId = r.lng("videoId");
		long cmId = r.lng("cmId");
		if (videoId == 0 || store.one("customers", "cmId", cmId) == null) {
			return Json.err("400003", "视频信息不完整");
		}
		JSONObject video = store.one("cmVideos", "videoId", videoId);
		if ("0".equals(r.str("type")) && video != null) {
			return Json.err("400001", "视频已存在");
		}
		if (video == null) {
			video = new JSONObject();
			video.put("videoSkill", 0);
			video.put("videoLooks", 0);
			video.put("videoSocial", 0);
			video.put("ifQrcodeVideo", 1);
			video.put("qrcodeMainVideo", 1);
			video.put("createTime", System.currentTimeMillis());
			store.table("cmVideos").add(video);
		}
		Json.merge(video, r.body, "videoSkill", "videoLooks", "videoSocial", "createTime", "videoLocalPath",
				"picLocalPath", "isClickPublish");
		if (video.getIntValue("videoType") == 0) {
			video.put("videoType", 1);
		}
		video.put("videoCheckState", 2);
		if (video.getString("videoImgUrl") == null) {
			video.put("videoImgUrl", "");
		}
		String videoName = r.str("videoName", "");
		if (store.uploads.containsKey(cmId + "/" + videoName)) {
			video.put("videoPath", store.fileUrl(cmId, videoName));
			video.put("videoUrl", store.fileUrl(cmId, videoName));
		}
		for (String cover : new String[] { r.str("picName", ""), baseName(r.str("picLocalPath", "")) }) {
			if (!cover.isEmpty() && store.uploads.containsKey(cmId + "/" + cover)) {
				video.put("videoImgUrl", store.fileUrl(cmId, cover));
			}
		}
		return Json.ok("上传成功");
	}

	private static String baseName(String path) {
		String name = path.substring(path.lastIndexOf('/') + 1);
		return name.length() > 20 ? name.substring(name.length() - 20) : name;
	}

	private static JSONObject findVideo(Store store, long videoId) {
		JSONObject video = store.one("cmVideos", "videoId", videoId);
		return video != null ? video : store.one("companyVideos", "videoId", videoId);
	}

	/** One like of a kind per user and video; the count goes up by one. */
	private static Object like(Store store, Req r, String field) {
		long cmId = r.lng("cmId");
		long videoId = r.lng("videoId");
		JSONObject video = findVideo(store, videoId);
		if (video == null) {
			return Json.err("400002", "视频不存在");
		}
		if (!store.where("likes", l -> l.getLongValue("cmId") == cmId && l.getLongValue("videoId") == videoId
				&& field.equals(l.getString("kind"))).isEmpty()) {
			return Json.err("400010", "您已经赞过了");
		}
		JSONObject like = new JSONObject();
		like.put("cmId", cmId);
		like.put("videoId", videoId);
		like.put("kind", field);
		like.put("createTime", System.currentTimeMillis());
		store.table("likes").add(like);
		video.put(field, video.getIntValue(field) + 1);
		return Json.ok("点赞成功");
	}

	private static Object collect(Store store, Req r) {
		long cmId = r.lng("cmId");
		long videoId = r.lng("videoId");
		JSONObject video = findVideo(store, videoId);
		if (video == null) {
			return Json.err("400002", "视频不存在");
		}
		if (!store.where("videoCollects", c -> c.getLongValue("collectorId") == cmId
				&& c.getLongValue("videoId") == videoId).isEmpty()) {
			return Json.err("400011", "您已收藏过该视频");
		}
		JSONObject collect = new JSONObject();
		collect.put("collectId", store.newId());
		collect.put("collectorId", cmId);
		collect.put("videoId", videoId);
		collect.put("videoName", r.str("videoName", video.getString("videoName")));
		collect.put("videoTitle", video.getString("videoTitle"));
		collect.put("imageUrl", r.str("imageUrl", video.getString("videoImgUrl")));
		collect.put("videoPath", video.getString("videoPath"));
		collect.put("videoType", video.containsKey("companyId") ? 2 : 1);
		collect.put("cmId", video.containsKey("companyId") ? video.getLongValue("companyId") : video.getLongValue("cmId"));
		collect.put("city", r.num("city"));
		collect.put("cityName", r.str("cityName", ""));
		collect.put("province", r.num("province"));
		collect.put("provinceName", r.str("provinceName", ""));
		collect.put("createTime", System.currentTimeMillis());
		store.table("videoCollects").add(collect);
		return Json.ok("收藏成功");
	}
}
