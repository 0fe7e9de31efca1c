<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>EventMgrAction: success</title></head>
<body><h1>EventMgrAction: success</h1>
<%@ include file="/pages/wtt/common/actionProperties.jspf" %>
</body></html>
