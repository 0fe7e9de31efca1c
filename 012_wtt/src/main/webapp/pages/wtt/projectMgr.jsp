<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>ProjectMgrAction: success</title></head>
<body><h1>ProjectMgrAction: success</h1>
<%@ include file="/pages/wtt/common/actionProperties.jspf" %>
</body></html>
